/*
 * Everything runs in one pass through main. Sources are staged first. Then every AAR in
 * target/aars is read in sorted order: its manifest package is recorded and, unless its stamp is
 * up to date, its jars are unpacked into target/classes and its res/ is copied under
 * android/libres. Macros and percent dimens from all libraries are gathered into one shared map
 * before any library is rewritten. aapt then runs once over the app and every rewritten res
 * directory. Only after that are the R files patched and BuildConfig and the Robolectric
 * properties written.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

/**
 * Build step run by the pom (generate-sources): copies the sources that are in the build (all of
 * src/main/java but the left-out patterns) to target/staged/java, unpacks the classes of the AARs that
 * maven-dependency-plugin copied to target/aars into target/classes, copies their res/ aside with
 * the rewrites that Debian's aapt (v1) needs, then runs aapt over the app's and the libraries'
 * resources and the app's src/main/assets to make R.java for the app and each library package, the
 * resource package Robolectric reads, and the test_config.properties that points Robolectric at it.
 * Classes of a library built against the old support library get their references moved to AndroidX,
 * as Jetifier would.
 *
 * Usage: java PrepareAndroid.java TARGET_DIR SRC_MAIN FRAMEWORK_RES_APK LEFT_OUT_GLOBS
 */
public class PrepareAndroid {
    /**
     * Takes the first package attribute of a library manifest; a manifest without one adds nothing
     * to the extra packages.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    /**
     * Matches a dimen whose value ends in %, so <dimen name="x">50%</dimen> gives group 2 "50%";
     * such dimens are dropped from values files and their text is inlined where referenced.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([^<]*%)\\s*</dimen>");
    /**
     * Matches directories qualified for API 30 up to 99, e.g. values-v31 or drawable-v34-night;
     * v29, v3 and v100 do not match because exactly two digits starting at 3 must follow "v".
     */
    static final Pattern NEW_VERSION_DIR = Pattern.compile(".*-v([3-9]\\d)(-.*)?");

    /** The old support-library classes that the served libraries call, and their AndroidX names. */
    static final SimpleRemapper JETIFY = new SimpleRemapper(Map.of(
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/ViewPager$OnPageChangeListener", "androidx/viewpager/widget/ViewPager$OnPageChangeListener",
            "android/support/v4/view/ViewPager$PageTransformer", "androidx/viewpager/widget/ViewPager$PageTransformer",
            "android/support/v4/util/SparseArrayCompat", "androidx/collection/SparseArrayCompat",
            "android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter",
            "android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat",
            "android/support/v4/view/ViewConfigurationCompat", "androidx/core/view/ViewConfigurationCompat"));

    /**
     * Takes four arguments in order: the target directory, src/main, the framework resource APK
     * given to aapt with -I, and the blank-separated left-out globs; any exception ends the build
     * step.
     */
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path srcMain = Paths.get(args[1]);
        String framework = args[2];
        // Staging always runs first and rebuilds staged/java from scratch.
        stageSources(srcMain.resolve("java"), target.resolve("staged").resolve("java"), args[3]);
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path work = target.resolve("android");
        Path libres = work.resolve("libres");
        Files.createDirectories(classes);
        Files.createDirectories(libres);

        List<Path> aarFiles;
        // Sorting keeps the -S order and the unpack order stable between runs; when two jars carry
        // the same entry path, the AAR later by name overwrites the earlier one.
        try (Stream<Path> s = Files.list(aars)) {
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        // Shared by all libraries: keys look like macro/NAME or dimen/NAME and map to literal
        // text, and a later library's entry for the same key replaces an earlier one.
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        // A TreeSet gives --extra-packages a sorted list without duplicates.
        Set<String> packages = new TreeSet<>();
        for (Path aar : aarFiles) {
            // Strips only a trailing .aar, so core-1.9.0.aar gives core-1.9.0, which names both
            // the res copy and the stamp.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = libres.resolve(name);
            Path stamp = work.resolve("stamps").resolve(name);
            // An archive is fresh only if its stamp is at least as new as the AAR and
            // target/classes still holds META-INF; a classes directory emptied since the stamp was
            // written therefore forces the jars to be unpacked again.
            boolean fresh = Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                    && Files.exists(classes.resolve("META-INF"));
            // The manifest is read even for fresh archives, so the package list is complete on
            // every run.
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null) {
                    Matcher m = PACKAGE.matcher(read(zip, manifest));
                    if (m.find()) {
                        packages.add(m.group(1));
                    }
                }
                if (!fresh) {
                    // The old res copy is removed first, so files dropped from a newer AAR do not
                    // linger.
                    deleteTree(out);
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) {
                            continue;
                        }
                        // Both the main classes.jar and any jars bundled under libs/ go straight
                        // into the one shared classes directory.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unpackJar(zip.getInputStream(e), classes);
                        } else if (n.startsWith("res/")) {
                            // The entry name keeps its res/ prefix, so files land under
                            // libres/NAME/res, the path read back below.
                            Path dest = out.resolve(n);
                            Files.createDirectories(dest.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                    Files.createDirectories(stamp.getParent());
                    // The empty stamp is written only after every entry is extracted; if
                    // extraction fails part way, no stamp exists and the next run redoes this
                    // archive.
                    Files.write(stamp, new byte[0]);
                }
            }
            // Fresh archives reach this too, so the directory list and macro map are rebuilt from
            // the copies already on disk.
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) {
                resDirs.add(res);
                collectMacros(res, macros);
            }
        }
        // Rewriting waits until every library's macros are collected, because rewriting deletes
        // the definitions the map is built from.
        for (Path res : resDirs) {
            rewrite(res, macros);
        }

        Path rJava = target.resolve("generated-sources").resolve("r");
        // R sources are regenerated from nothing on every run.
        deleteTree(rJava);
        Files.createDirectories(rJava);
        Path apk = work.resolve("resources.ap_");
        // The app's own package is removed because aapt already writes its R from the manifest
        // given with -M.
        packages.remove("com.root.cerra_rewards");
        // -m with -J writes R.java into package directories. --auto-add-overlay lets the library
        // -S directories add resources the app does not declare. The app's res is listed first, so
        // its values win when names clash.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-J", rJava.toString(), "-M", srcMain.resolve("AndroidManifest.xml").toString(),
                "-I", framework, "-F", apk.toString(), "-S", srcMain.resolve("res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Path assets = srcMain.resolve("assets");
        // Assets are packed only when the app has an assets folder.
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // Packages are joined by colons, e.g. androidx.core:androidx.appcompat, and aapt
            // writes an R class with the same ids for each.
            cmd.add(String.join(":", packages));
        }
        // inheritIO sends aapt's output to the build log; waitFor blocks until aapt ends.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed with exit code " + rc);
        }

        // This must follow aapt, since it edits the R.java files aapt has just written.
        addLStarIndex(rJava);
        // The build constants the Android Gradle plugin would generate beside R.
        Path buildConfig = rJava.resolve("com/root/cerra_rewards/BuildConfig.java");
        Files.createDirectories(buildConfig.getParent());
        Files.writeString(buildConfig, "package com.root.cerra_rewards;\n\npublic final class BuildConfig {\n"
                + "    public static final String APPLICATION_ID = \"com.root.cerra_rewards\";\n}\n");

        // Written into target/classes so it is on the test classpath; the paths are absolute so
        // they hold from any working directory.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + srcMain.resolve("AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_custom_package=com.root.cerra_rewards\n");
    }

    /** Copies the source files that match none of the blank-separated glob patterns. */
    static void stageSources(Path java, Path staged, String leftOut) throws IOException {
        // A blank or empty argument splits to a single empty string, which is skipped, so nothing
        // is left out.
        List<PathMatcher> excluded = new ArrayList<>();
        for (String glob : leftOut.trim().split("\\s+")) {
            if (!glob.isEmpty()) {
                excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + glob));
            }
        }
        // The staged tree is wiped first, so Files.copy, which lacks REPLACE_EXISTING, never meets
        // an existing file.
        deleteTree(staged);
        try (Stream<Path> s = Files.walk(java)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = java.relativize(f);
                if (excluded.stream().noneMatch(m -> m.matches(rel))) {
                    Path dest = staged.resolve(rel);
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest);
                }
            }
        }
    }

    /**
     * aapt v1 can't declare android:lStar (API 31), so the rewrite dropped it from the
     * ColorStateListItem styleable; the libraries' code still reads its index. It gets the index of
     * the library's own lStar attribute, which the same colour lists carry.
     */
    static void addLStarIndex(Path rJava) throws IOException {
        // Group 1 keeps the line break and indentation before the constant; group 2 is the
        // library's own lStar index.
        Pattern own = Pattern.compile("(\\s*)public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);");
        try (Stream<Path> files = Files.walk(rJava)) {
            for (Path f : files.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String text = Files.readString(f);
                Matcher m = own.matcher(text);
                // Files without the library constant, or that already have the android variant,
                // are left alone, so repeated runs never add it twice.
                if (m.find() && !text.contains("ColorStateListItem_android_lStar")) {
                    // The original line is kept and the new constant follows it with the same
                    // index, e.g. ColorStateListItem_lStar = 4 adds
                    // ColorStateListItem_android_lStar=4.
                    Files.writeString(f, m.replaceFirst(Matcher.quoteReplacement(m.group())
                            + m.group(1) + "public static final int ColorStateListItem_android_lStar=" + m.group(2) + ";"));
                }
            }
        }
    }

    /**
     * Reads one whole zip entry as UTF-8 text and closes the entry stream.
     */
    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Writes every kept entry of the jar under target/classes at its entry path, overwriting any
     * file already there.
     */
    static void unpackJar(InputStream raw, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(raw);
        ZipEntry e;
        while ((e = jar.getNextEntry()) != null) {
            String n = e.getName();
            // Directories, module descriptors, and manifest and signature files are skipped, so
            // only classes and other resources reach the shared folder.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) {
                continue;
            }
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            byte[] bytes = jar.readAllBytes();
            // A quick byte scan selects classes that mention the old package anywhere. ISO-8859-1
            // maps each byte to one char, so the ASCII name is found even inside binary data.
            if (n.endsWith(".class") && new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/v4/")) {
                // With flags 0, ASM copies stack sizes and frames as read and does not recompute
                // them.
                ClassWriter out = new ClassWriter(0);
                // Only the names listed in JETIFY change; other android/support/v4 references stay
                // as they are.
                new ClassReader(bytes).accept(new ClassRemapper(out, JETIFY), 0);
                bytes = out.toByteArray();
            }
            Files.write(dest, bytes);
        }
    }

    /**
     * Only XML files whose parent folder starts with values, e.g. values or values-night, are
     * scanned for definitions.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            if (f.getParent().getFileName().toString().startsWith("values")) {
                String text = Files.readString(f);
                Matcher m = MACRO.matcher(text);
                while (m.find()) {
                    // Keys carry the reference type, so a macro and a dimen of the same name stay
                    // apart; values are trimmed.
                    macros.put("macro/" + m.group(1), m.group(2).trim());
                }
                m = PERCENT_DIMEN.matcher(text);
                while (m.find()) {
                    macros.put("dimen/" + m.group(1), m.group(2).trim());
                }
            }
        }
    }

    /** Rewrites a library's res/ in place into what aapt v1 reads. */
    static void rewrite(Path res, Map<String, String> macros) throws IOException {
        // Whole API 30+ qualified directories are deleted before the walk, so their XML is never
        // read or rewritten.
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                if (NEW_VERSION_DIR.matcher(dir.getFileName().toString()).matches()) {
                    deleteTree(dir);
                }
            }
        }
        for (Path f : xmlFiles(res)) {
            String text = Files.readString(f);
            String orig = text;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Standalone <id> elements, both self-closed and empty, become the older <item
                // type="id"> form.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Macro definitions are removed; their values were collected earlier.
                text = MACRO.matcher(text).replaceAll("");
                // Format attributes are stripped from android: attribute declarations, in either
                // attribute order.
                text = text.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                text = text.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                // lStar goes as a declared android attribute and as a style item, in both its
                // android: and its library form.
                text = text.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
                text = text.replaceAll("<item\\s+name=\"android:lStar\"\\s*>[^<]*</item>", "");
                text = text.replaceAll("<item\\s+name=\"lStar\"\\s*>[^<]*</item>", "");
                // Percent dimens are removed here and survive only as inlined text.
                text = PERCENT_DIMEN.matcher(text).replaceAll("");
            } else {
                // In non-values XML, @id/ becomes @+id/, so an id first seen as a reference is
                // created there.
                text = text.replace("\"@id/", "\"@+id/");
                // Strips the android:lStar attribute, e.g. from colour state list items.
                text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            }
            // References are swapped for the collected literal, so with dimen/x mapped to 50%,
            // @dimen/x becomes 50%; a key with no entry, such as an ordinary @dimen/padding, keeps
            // its reference.
            if (text.contains("@macro/") || text.contains("@dimen/")) {
                Matcher m = Pattern.compile("@((?:macro|dimen)/[A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String v = macros.get(m.group(1));
                    // quoteReplacement keeps any $ or \ in a value from being read as a group
                    // reference.
                    m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? m.group() : v));
                }
                m.appendTail(sb);
                text = sb.toString();
            }
            // A file is written only when something changed, so untouched files keep their
            // timestamps.
            if (!text.equals(orig)) {
                Files.writeString(f, text);
            }
        }
    }

    /**
     * Collects every .xml under res at any depth eagerly, so the walk is closed before the caller
     * rewrites or deletes files.
     */
    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // A missing directory is not an error; there is simply nothing to delete.
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before parents, e.g. a/b/c.xml before a/b before a, so
            // each directory is empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }
}
