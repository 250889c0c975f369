package com.renmetia.helper;

/**
 * The screens only create this manager; none of them shows an alert through it.
 */
public class AlertDialogManager {
}
