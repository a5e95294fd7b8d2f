// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: reads and writes a store's value files; a write keeps a backup until the new file is complete
package vv;

import com.ironz.binaryprefs.exception.FileOperationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public final class b_2 {
    private final u9.f_2 directories;

    public b_2(u9.f_2 directories) {
        this.directories = directories;
    }

    public String[] names() {
        String[] names = directories.valuesDir.list();
        return names == null ? new String[0] : names;
    }

    public byte[] read(String name) {
        File file = new File(directories.valuesDir, name);
        File backup = new File(directories.backupDir, name + ".bak");
        if (backup.exists()) {
            file.delete();
            backup.renameTo(file);
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new FileOperationException(e);
        }
    }

    public void write(String name, byte[] bytes) {
        File file = new File(directories.valuesDir, name);
        File backup = new File(directories.backupDir, name + ".bak");
        if (file.exists() && !backup.exists()) {
            file.renameTo(backup);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            out.getFD().sync();
        } catch (IOException e) {
            throw new FileOperationException(e);
        }
        backup.delete();
    }

    public void remove(String name) {
        new File(directories.valuesDir, name).delete();
        new File(directories.backupDir, name + ".bak").delete();
    }
}
