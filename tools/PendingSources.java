import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Mirrors src/main/java into <buildDir>/src-main, leaving out the files that pending.txt lists
 * (one path a line, relative to the project or to src/main/java; '#' starts a comment).
 *   java tools/PendingSources.java <basedir> <buildDir> <pendingFile>
 * Only changed files are copied again; files that are gone or newly pending are removed from the mirror.
 */
public class PendingSources {
    public static void main(String[] a) throws IOException {
        Path base = Paths.get(a[0]).toAbsolutePath(), src = base.resolve("src/main/java");
        Path out = Paths.get(a[1]).toAbsolutePath().resolve("src-main");
        Path pendingFile = base.resolve(a.length > 2 ? a[2] : "pending.txt");
        Set<String> pending = new HashSet<>();
        if (Files.exists(pendingFile)) {
            for (String l : Files.readAllLines(pendingFile, StandardCharsets.UTF_8)) {
                l = l.replaceAll("#.*", "").trim();
                if (l.isEmpty()) continue;
                pending.add(l.startsWith("src/main/java/") ? l.substring("src/main/java/".length()) : l);
            }
        }
        Set<Path> keep = new HashSet<>();
        int copied = 0, left = 0;
        try (var s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (pending.contains(rel)) { left++; continue; }
                Path o = out.resolve(rel);
                keep.add(o);
                if (Files.exists(o) && Files.size(o) == Files.size(p)
                        && Files.getLastModifiedTime(o).equals(Files.getLastModifiedTime(p))) continue;
                Files.createDirectories(o.getParent());
                Files.copy(p, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        if (Files.isDirectory(out)) {
            try (var s = Files.walk(out)) {
                for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!keep.contains(p)) Files.delete(p);
            }
        }
        System.out.println("[PendingSources] " + keep.size() + " source files in the build (" + copied + " copied), "
            + left + " left out by " + base.relativize(pendingFile));
    }
}
