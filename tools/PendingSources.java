/*
 * Builds three source trees for the build by copying the project's main, test and stub source
 * folders while skipping every path named in the pending file. main reads that list once into a
 * set and calls mirror for each folder with it. mirror copies a file only when its mirror copy is
 * missing or differs in size or modification time. It then deletes every mirror file it did not
 * keep, so deleted or newly pending sources drop out of the build.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Mirrors src/main/java, src/test/java and stubs/ into <buildDir>/src-main, src-test and src-stubs, leaving out the files
 * that pending.txt lists (one path a line, relative to the project; '#' starts a comment).
 *   java tools/PendingSources.java <basedir> <buildDir> <pendingFile>
 * Only changed files are copied again; files that are gone or newly pending are removed from the mirror.
 */
public class PendingSources {
    public static void main(String[] a) throws IOException {
        Path base = Paths.get(a[0]).toAbsolutePath();
        // Both the base directory and the build directory arguments are required. A missing
        // pending file leaves the set empty, so nothing is held back.
        Path pendingFile = base.resolve(a.length > 2 ? a[2] : "pending.txt");
        Set<String> pending = new HashSet<>();
        if (Files.exists(pendingFile)) {
            for (String l : Files.readAllLines(pendingFile, StandardCharsets.UTF_8)) {
                // Cuts everything from the first '#' onward, so "src/main/java/A.java # flaky"
                // becomes "src/main/java/A.java".
                l = l.replaceAll("#.*", "").trim();
                if (!l.isEmpty()) pending.add(l);
            }
        }
        mirror(base, "src/main/java", Paths.get(a[1]).toAbsolutePath().resolve("src-main"), pending, pendingFile);
        mirror(base, "src/test/java", Paths.get(a[1]).toAbsolutePath().resolve("src-test"), pending, pendingFile);
        mirror(base, "stubs", Paths.get(a[1]).toAbsolutePath().resolve("src-stubs"), pending, pendingFile);
    }

    static void mirror(Path base, String dir, Path out, Set<String> pending, Path pendingFile) throws IOException {
        Path src = base.resolve(dir);
        Files.createDirectories(out);
        Set<Path> keep = new HashSet<>();
        int copied = 0, left = 0;
        // If the source folder is absent nothing is kept, so the cleanup below empties that
        // mirror.
        if (Files.isDirectory(src)) try (var s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // Forward slashes make entries match on Windows; an entry must equal dir + "/" +
                // rel exactly.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (pending.contains(dir + "/" + rel)) { left++; continue; }
                Path o = out.resolve(rel);
                keep.add(o);
                if (Files.exists(o) && Files.size(o) == Files.size(p)
                        && Files.getLastModifiedTime(o).equals(Files.getLastModifiedTime(p))) continue;
                Files.createDirectories(o.getParent());
                // COPY_ATTRIBUTES carries the modification time over, which lets the check above
                // skip this file next run.
                Files.copy(p, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        if (Files.isDirectory(out)) {
            try (var s = Files.walk(out)) {
                // Only files are deleted; emptied directories stay.
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!keep.contains(p)) Files.delete(p);
            }
        }
        System.out.println("[PendingSources] " + dir + ": " + keep.size() + " files in the build (" + copied + " copied), "
            + left + " left out by " + base.relativize(pendingFile));
    }
}
