// Build step for the Android part, run by maven-antrun-plugin before compile:
// jetifies the support-library AARs, unpacks every AAR (classes into target/classes, res kept),
// packages the app's res with the libraries' res through aapt (R for the app and each library package),
// compiles those R classes into target/classes and writes Robolectric's test_config.properties.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.ToolProvider;

public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        // Arguments in order: the module's base directory, a comma-separated list of AAR name
        // prefixes to jetify, and the target directory, whose aars folder must already exist and
        // hold the .aar files. Every other path here is derived from these.
        Path base = Paths.get(args[0]), target = Paths.get(args[2]), aars = target.resolve("aars");
        Path classes = target.resolve("classes"), unpacked = target.resolve("aar"), gen = target.resolve("generated-sources/r");
        // An AAR is jetified when its file name without .aar starts with any of these prefixes;
        // for example, the prefix "foo" matches "foo-1.2.aar".
        List<String> toJetify = Arrays.asList(args[1].split(","));
        Processor jetifier = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
        List<String> res = new ArrayList<>(), packages = new ArrayList<>();
        List<Path> files;
        // Sorted by path, so the order of the res folders given to aapt, and which jar wins when
        // two unpack the same class file, is the same on every run.
        try (Stream<Path> s = Files.list(aars)) { files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            if (toJetify.stream().anyMatch(name::startsWith)) {
                Path out = target.resolve("jetified").resolve(aar.getFileName());
                Files.createDirectories(out.getParent());
                // The jetified copy goes to target/jetified under the same file name and replaces
                // the original from here on. The name still comes from the original, so the AAR
                // unpacks into the same folder either way.
                jetifier.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
                aar = out;
            }
            Path dir = unpacked.resolve(name);
            unzip(aar, dir);
            try (Stream<Path> s = Files.walk(dir)) {
                // Unpacks each classes.jar, and each .jar whose parent folder is named libs, into
                // target/classes; && binds tighter than ||, so the .jar test applies only to the
                // libs case. Because unzip replaces existing files, a class present in two AARs
                // ends up as the copy from the later one.
                for (Path jar : s.filter(j -> j.getFileName().toString().equals("classes.jar") || j.getParent().getFileName().toString().equals("libs") && j.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(jar, classes);
            }
            Path libRes = dir.resolve("res");
            boolean hasRes = false;
            // A missing or empty res folder is left out, so aapt gets no -S for it and the AAR's
            // package gets no R class.
            if (Files.isDirectory(libRes)) try (Stream<Path> s = Files.list(libRes)) { hasRes = s.findAny().isPresent(); }
            if (hasRes) {
                res.add(libRes.toString());
                // The package comes from the first package="..." in the AAR's manifest. An AAR
                // with res but no manifest makes readString throw and stops the step, and a
                // package shared by several AARs is listed once.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        Files.createDirectories(gen);
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), apk = target.resolve("resources.ap_");
        // -f overwrites old output, and -m writes R.java under package folders of the -J
        // directory. -I resolves android: references against the framework resources, and
        // --auto-add-overlay lets the library folders add resources the app's res lacks.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", base.resolve("src/main/res").toString()));
        for (String r : res) aapt.addAll(List.of("-S", r));
        if (Files.isDirectory(base.resolve("src/main/assets"))) aapt.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        // --extra-packages makes aapt also write an R class for each library package, so library
        // code that refers to its own R finds the merged ids.
        aapt.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--extra-packages", String.join(":", packages)));
        // aapt's output goes to the build console, and a nonzero exit stops the step before
        // anything is compiled.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        List<String> javac = new ArrayList<>(List.of("-nowarn", "-d", classes.toString()));
        try (Stream<Path> s = Files.walk(gen)) { s.filter(f -> f.toString().endsWith(".java")).forEach(f -> javac.add(f.toString())); }
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) throw new IllegalStateException("javac R failed");
        // Robolectric finds this on the test classpath and takes from it the resource package
        // built above, the app's own manifest and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk + "\nandroid_merged_manifest=" + manifest + "\nandroid_custom_package=com.vallenix.android\n");
    }

    private static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Skips entries whose normalized path lands outside the destination, such as
                // "../x", and skips directory entries, since createDirectories makes each file's
                // parent anyway.
                if (!out.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                // Reads only the current entry from the stream; the loop then moves on to the next
                // one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
