// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: a store's folders under the app's files folder
package u9;

import java.io.File;

public final class f_2 {
    /** One file a value, named by the encrypted key. */
    public final File valuesDir;
    /** A value's previous file while it is being replaced. */
    public final File backupDir;

    public f_2(String name, File baseDir) {
        File root = new File(new File(baseDir, "preferences"), name);
        this.valuesDir = new File(root, "values");
        this.backupDir = new File(root, "backup");
        valuesDir.mkdirs();
        backupDir.mkdirs();
    }
}
