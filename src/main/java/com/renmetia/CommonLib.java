/*
 * Serves two fixed tables of string rows that describe keyboard shortcuts, chosen by the static
 * AppOpt switch. getSoftwareList gives the group rows and getSoftwareAreasList gives the entry
 * rows. Each entry's fourth column holds the id of a group from the first table, so the two tables
 * join on that value. Key-name constants and a few static flags sit alongside them. A method whose
 * AppOpt branch has no table returns null, so callers must check for null before reading rows.
 */
package com.renmetia;

public class CommonLib {

    /**
     * Key names for shortcut records; each key string is the constant name without its TAG_
     * prefix.
     */
    public static final String TAG_SHORTCUTS_ID = "SHORTCUTS_ID";
    public static final String TAG_SHORTCUTS_NO = "SHORTCUTS_NO";
    public static final String TAG_SHORTCUTS_NAME = "SHORTCUTS_NAME";
    public static final String TAG_SHORTCUTS_DESC = "SHORTCUTS_DESC";
    public static final String TAG_SHORTCUTS_IMG = "SHORTCUTS_IMG";

    /**
     * Key names for app record fields.
     */
    public static final String TAG_APPS_ID = "APPS_ID";
    public static final String TAG_APPS_NAME = "APPS_NAME";
    public static final String TAG_APPS_DESC = "APPS_DESC";
    public static final String TAG_APPS_IMG = "APPS_IMG";
    public static final String TAG_APPS_URL = "APPS_DESC";

    /**
     * A second key set that parallels the SHORTCUTS keys above. Its SHORTCUTS2 prefix keeps the
     * two sets from sharing a key string.
     */
    public static final String TAG_SHORTCUTS2_ID = "SHORTCUTS2_ID";
    public static final String TAG_SHORTCUTS2_NO = "SHORTCUTS2_NO";
    public static final String TAG_SHORTCUTS2_NAME = "SHORTCUTS2_NAME";
    public static final String TAG_SHORTCUTS2_DESC = "SHORTCUTS2_DESC";
    public static final String TAG_SHORTCUTS2_IMG = "SHORTCUTS2_IMG";

    /**
     * Keys for software records; unlike the shortcut and area sets, this set has no NO key.
     */
    public static final String TAG_SOFTWARES_ID = "SOFTWARES_ID";
    public static final String TAG_SOFTWARES_NAME = "SOFTWARES_NAME";
    public static final String TAG_SOFTWARES_DESC = "SOFTWARES_DESC";
    public static final String TAG_SOFTWARES_IMG = "SOFTWARES_IMG";

    /**
     * Keys for software area records, matching the shortcut sets field for field: ID, NO, NAME,
     * DESC and IMG.
     */
    public static final String TAG_SOFTWAREAREA_ID = "SOFTWAREAREA_ID";
    public static final String TAG_SOFTWAREAREA_NO = "SOFTWAREAREA_NO";
    public static final String TAG_SOFTWAREAREA_NAME = "SOFTWAREAREA_NAME";
    public static final String TAG_SOFTWAREAREA_DESC = "SOFTWAREAREA_DESC";
    public static final String TAG_SOFTWAREAREA_IMG = "SOFTWAREAREA_IMG";

    /**
     * These static final booleans are compile-time constants, so Java copies their values into any
     * code that reads them, and changing one means recompiling that code.
     */
    public static final boolean bShortcutsLevel2 = true;
    /**
     * AppOpt is static and not final, so one assignment changes what both list methods return for
     * every instance. Only 1 and 2 have a branch, and with 2 only getSoftwareList has a table.
     */
    public static int AppOpt = 1;
    public static final boolean bAppIsShortcuts = false;//False: App is not Shortcuts
    public static final boolean bAdView = true;


    /**
     * Returns group rows as {id, title, shortcut text, parent}. Every group row leaves the third
     * column empty and carries "0" in the fourth, and its id is the value that entry rows name as
     * their parent.
     */
    public String [][] getSoftwareList(){
        if(AppOpt == 1){
            // Eleven groups in ascending id order. The gaps between ids hold the entry ids: File
            // Menu is 7 and Edit Menu is 16, and the entry table uses 8 to 15 for rows whose
            // parent is 7.
            String [][] mlist = {
                    { "1", "Mac & Windows Conventions", "", "0"},
                    { "7", "File Menu", "", "0"},
                    { "16", "Edit Menu", "", "0"},
                    { "72", "View Menu", "", "0"},
                    { "84", "Transport Menu", "", "0"},
                    { "101", "Tracks Menu", "", "0"},
                    { "124", "Effect Menu", "", "0"},
                    { "126", "Analyze Menu", "", "0"},
                    { "128", "Device Toolbar", "", "0"},
                    { "133", "Tools Toolbar", "", "0"},
                    { "142", "Keyboard focus", "", "0"}
            };
            // The array initializer builds a new array on each call, so a caller may change the
            // returned rows without affecting later calls.
            return mlist;
        } else  if(AppOpt == 2){
            // Eight tutorial topics numbered 1 to 8. getSoftwareAreasList has no table for this
            // option.
            String [][] mlist = {
                    { "1", "Audacity Introduction", "", "0"},
                    { "2", "Concepts & Terminology", "", "0"},
                    { "3", "How to import and order the soundtrack components?", "", "0"},
                    { "4", "How to new tracks?", "", "0"},
                    { "5", "How to display tracks?", "", "0"},
                    { "6", "Noise Reduction", "", "0"},
                    { "7", "Manipulating tracks", "", "0"},
                    { "8", "How to mix tracks? ", "", "0"}
            };
            return mlist;
        }

        // Reached for any AppOpt other than 1 or 2.
        return null;
    }

    /**
     * Returns entry rows as {id, action name, key combination, parent group id}. The parent id
     * joins each row to a group from getSoftwareList; for example, {"8", "New", "CTRL + N", "7"}
     * belongs to group 7, File Menu.
     */
    public String [][] getSoftwareAreasList(){
        if(AppOpt == 1){
            // Rows run in blocks by parent, in the same order as the group table, and no entry id
            // equals a group id, so both id sets can share one lookup. The key text is kept
            // exactly as written, including extra spaces and alternatives such as "LEFT  or ,".
            // Some rows carry "(User-assigned)" in place of a key.
            String [][] mlist = {
                    {"2", "Command", "CTRL", "1"},
                    {"3", "Option", "ALT", "1"},
                    {"4", "Shift", "SHIFT", "1"},
                    {"5", "Return", "Return", "1"},
                    {"6", "Enter", "Enter", "1"},

                    {"8", "New", "CTRL + N", "7"},
                    {"9", "Open...", "CTRL + O", "7"},
                    {"10", "Close", "CTRL + W", "7"},
                    {"11", "Save Project", "CTRL + S", "7"},
                    {"12", "Import > Audio...", "CTRL + SHIFT + I", "7"},
                    {"13", "Export Audio...", "CTRL + SHIFT + E", "7"},
                    {"14", "Export Multiple...", "CTRL + SHIFT + L", "7"},
                    {"15", "Exit", "CTRL + Q", "7"},

                    {"17", "Undo", "CTRL + Z", "16"},
                    {"18", "Redo", "CTRL + Y", "16"},
                    {"19", "Cut", "CTRL + X", "16"},
                    {"20", "Delete", "CTRL + K", "16"},
                    {"21", "Remove Special > Split Cut", "CTRL + ALT + X", "16"},
                    {"22", "Remove Special > Split Delete", "CTRL + ALT + K", "16"},
                    {"23", "Remove Special > Silence Audio", "CTRL + L", "16"},
                    {"24", "Remove Special > Trim Audio", "CTRL + T", "16"},
                    {"25", "Clip Boundaries > Split", "CTRL + I", "16"},
                    {"26", "Clip Boundaries > Split New", "CTRL + ALT + I", "16"},
                    {"27", "Clip Boundaries > Join", "CTRL + J", "16"},
                    {"28", "Clip Boundaries > Detach at Silences", "CTRL + ALT + J", "16"},
                    {"29", "Copy", "CTRL + C", "16"},
                    {"30", "Paste", "CTRL + V", "16"},
                    {"31", "Paste Text to New Label", "CTRL + ALT + V", "16"},
                    {"32", "Duplicate", "CTRL + D", "16"},
                    {"33", "Labeled Audio > Cut", "ALT + X", "16"},
                    {"34", "Labeled Audio > Delete", "ALT + K", "16"},
                    {"35", "Labeled Audio > Split Cut", "SHIFT + ALT + X", "16"},
                    {"36", "Labeled Audio > Split Delete", "SHIFT + ALT + K", "16"},
                    {"37", "Labeled Audio > Silence Audio", "ALT + L", "16"},
                    {"38", "Labeled Audio > Copy", "SHIFT + ALT + C", "16"},
                    {"39", "Labeled Audio > Split", "ALT + I", "16"},
                    {"40", "Labeled Audio > Join", "ALT + J", "16"},
                    {"41", "Labeled Audio > Detach at Silences", "SHIFT + ALT + J", "16"},
                    {"42", "Select > All", "CTRL + A", "16"},
                    {"43", "Select > None", "CTRL + SHIFT + A", "16"},
                    {"44", "Select > Left at Playback Position", "[", "16"},
                    {"45", "Select > Right at Playback Position", "]", "16"},
                    {"46", "Select > Track Start to Cursor", "SHIFT + J", "16"},
                    {"47", "Select > Cursor to Track End", "SHIFT + K", "16"},
                    {"48", "Select > In All Tracks", "CTRL + SHIFT + K", "16"},
                    {"49", "Select > In All Sync-Locked Tracks", "CTRL + SHIFT + Y", "16"},
                    {"50", "Find Zero Crossings", "Z", "16"},
                    {"51", "Move Cursor to Selection Start", "LEFT", "16"},
                    {"52", "Move Cursor to Selection End", "RIGHT", "16"},
                    {"53", "Move Cursor to Track Start", "J", "16"},
                    {"54", "Move Cursor to Track End", "K", "16"},
                    {"55", "Preferences", "CTRL + P  ", "16"},
                    {"56", "Selection to Start", "SHIFT + HOME", "16"},
                    {"57", "Selection to End", "SHIFT + END", "16"},
                    {"58", "Delete Key", "BACKSPACE", "16"},
                    {"59", "Delete Key 2", "DELETE", "16"},
                    {"60", "Selection Extend Left", "SHIFT + LEFT", "16"},
                    {"61", "Selection Extend Right", "SHIFT + RIGHT", "16"},
                    {"62", "Selection Contract Left", "CTRL + SHIFT + LEFT", "16"},
                    {"63", "Selection Contract Right", "CTRL + SHIFT + RIGHT", "16"},
                    {"64", "Cursor Left", "LEFT", "16"},
                    {"65", "Cursor Right", "RIGHT", "16"},
                    {"66", "Cursor Short Jump Left(1)", ",", "16"},
                    {"67", "Cursor Short Jump Right(1)", ".", "16"},
                    {"68", "Cursor Long Jump Left(1)", "SHIFT + ,", "16"},
                    {"69", "Cursor Long Jump Right(1)", "SHIFT + .", "16"},
                    {"70", "Set (or Extend) Left Selection", "(User-assigned)", "16"},
                    {"71", "Set (or Extend) Right Selection", "(User-assigned)", "16"},

                    {"73", "Zoom In", "CTRL + 1", "72"},
                    {"74", "Zoom Normal", "CTRL + 2", "72"},
                    {"75", "Zoom Out", "CTRL + 3", "72"},
                    {"76", "Zoom to Selection", "CTRL + E", "72"},
                    {"77", "Fit In Window", "CTRL + F", "72"},
                    {"78", "Fit Vertically", "CTRL + SHIFT + F", "72"},
                    {"79", "Go to Selection Start", "CTRL + [", "72"},
                    {"80", "Go to Selection End", "CTRL + ]", "72"},
                    {"81", "Collapse All Tracks", "CTRL + SHIFT + C", "72"},
                    {"82", "Expand All Tracks", "CTRL + SHIFT + X", "72"},
                    {"83", "Full screen on/off", "F11", "72"},

                    {"85", "Play/Stop", "SPACE", "84"},
                    {"86", "Play/Stop and Set Cursor", "SHIFT + A", "84"},
                    {"87", "Loop Play", "SHIFT + SPACE", "84"},
                    {"88", "Pause", "P", "84"},
                    {"89", "Skip to Start", "HOME", "84"},
                    {"90", "Skip to End", "END", "84"},
                    {"91", "Record", "R", "84"},
                    {"92", "Timer Record...", "SHIFT + T", "84"},
                    {"93", "Append Record", "SHIFT + R", "84"},
                    {"94", "Play One Second", "1", "84"},
                    {"95", "Play To Selection", "B", "84"},
                    {"96", "Play Cut Preview", "C", "84"},
                    {"97", "Short Seek Left during Playback(1)", "LEFT  or ,", "84"},
                    {"98", "Short Seek Right during Playback(1)", "RIGHT  or .", "84"},
                    {"99", "Long Seek Left during Playback(1)", "SHIFT + LEFT  or SHIFT + ,", "84"},
                    {"100", "Long Seek Right during Playback(1)", "SHIFT + RIGHT  or SHIFT + .", "84"},

                    {"103", "Add New > Audio Track", "CTRL + SHIFT + N", "101"},
                    {"104", "Mix and Render to New Track", "CTRL + SHIFT + M", "101"},
                    {"105", "Mute All Tracks", "CTRL + U", "101"},
                    {"106", "Unmute All Tracks", "CTRL + SHIFT + U", "101"},
                    {"107", "Add Label at Selection", "CTRL + B", "101"},
                    {"108", "Add Label at Playback Position", "CTRL + M", "101"},
                    {"109", "Move Focus to Previous Track(1)", "UP", "101"},
                    {"110", "Move Focus to Previous and Select(1)", "SHIFT + UP", "101"},
                    {"111", "Move Focus to Next Track(1)", "DOWN", "101"},
                    {"112", "Move Focus to Next and Select(1)", "SHIFT + DOWN", "101"},
                    {"113", "Toggle Focused Track(1)", "RETURN  or ENTER", "101"},
                    {"114", "Change pan on focused track", "SHIFT + P", "101"},
                    {"115", "Pan left on focused track", "ALT + SHIFT + LEFT", "101"},
                    {"116", "Pan right on focused track", "ALT + SHIFT + RIGHT", "101"},
                    {"117", "Change gain on focused track", "SHIFT + G", "101"},
                    {"118", "Increase gain on focused track", "ALT + SHIFT + UP", "101"},
                    {"119", "Decrease gain on focused track", "ALT + SHIFT + DOWN", "101"},
                    {"120", "Mute/Unmute focused track", "SHIFT + U", "101"},
                    {"121", "Open menu on focused track", "SHIFT + M", "101"},
                    {"122", "Solo/Unsolo focused track", "SHIFT + S", "101"},
                    {"123", "Remove focused track", "SHIFT + C", "101"},

                    {"125", "Repeat Last Effect", "CTRL + R", "124"},

                    {"127", "Contrast...", "CTRL + SHIFT + T", "126"},

                    {"129", "Change Audio Host", "SHIFT + H", "128"},
                    {"130", "Change Playback Device", "SHIFT + O", "128"},
                    {"131", "Change Recording Device", "SHIFT + I", "128"},
                    {"132", "Change Recording Channels", "SHIFT + N", "128"},

                    {"134", "Selection Tool", "F1", "133"},
                    {"135", "Envelope Tool", "F2", "133"},
                    {"136", "Draw Tool", "F3", "133"},
                    {"137", "Zoom Tool", "F4", "133"},
                    {"138", "Time Shift Tool", "F5", "133"},
                    {"139", "Multi-Tool", "F6", "133"},
                    {"140", "Next Tool", "D", "133"},
                    {"141", "Previous Tool", "A", "133"},

                    {"143", "Move backward through Dock, Track View, and Selection Bar", "CTRL + SHIFT + F6", "142"},
                    {"144", "Move forward through Dock, Track View, and Selection Bar", "CTRL + F6", "142"}


            };
            // Built anew on each call, like the group table.
            return mlist;
        }

        // Reached for every AppOpt other than 1, so option 2 has groups but no entries.
        return null;
    }

    /**
     * Returns null in every case, so callers get no shortcut rows from it.
     */
    public String[][] getShortcutsList(){
        return null;
    }


    /**
     * Like getShortcutsList, returns null in every case.
     */
    public String[][] getShortcutsList2(){
        return null;
    }

}
