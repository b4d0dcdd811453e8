import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for Android code under plain Maven (no Gradle, no SDK), run as a single-file
 * Java program by exec-maven-plugin in generate-sources.
 *
 * args: basedir buildDir androidAllJar appPackage extraPackages(comma separated, may be "")
 *
 * 1. unzips every AAR that maven-dependency-plugin copied to buildDir/aars/{main,all}
 *    into buildDir/aar/NAME, and its classes.jar + libs/*.jar into buildDir/classes
 *    (compile-scope AARs) or buildDir/test-classes (test-only AARs);
 * 2. rewrites AAR resources that Debian's aapt (API 29) can't read;
 * 3. runs aapt: R.java for the app package (+ copies for every AAR package and every extra
 *    package) into buildDir/generated-sources/r, and the resource APK buildDir/resources.ap_;
 * 4. writes buildDir/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidRes {
  static final int MAX_API = 30; // resource dirs qualified -v31 and above are dropped
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]).toAbsolutePath(), build = Paths.get(a[1]).toAbsolutePath();
    Path androidAll = Paths.get(a[2]);
    String appPkg = a[3];
    List<String> extra = a.length > 4 && !a[4].isBlank()
        ? Arrays.stream(a[4].split("[,:\\s]+")).filter(s -> !s.isBlank()).collect(Collectors.toList())
        : List.of();
    long t0 = System.currentTimeMillis();
    if (!Files.exists(Paths.get(FRAMEWORK)))
      throw new IllegalStateException(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");

    Path resSrc = base.resolve("src/main/res"), manifest = base.resolve("src/main/AndroidManifest.xml");
    List<Path> mainAars = list(build.resolve("aars/main")), allAars = list(build.resolve("aars/all"));
    Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());

    // Up-to-date check: inputs = aar files, app res, manifest, extra packages, this tool.
    String key = fingerprint(allAars, resSrc, manifest, String.join(",", extra) + appPkg,
        base.resolve("build/AndroidRes.java"));
    Path stamp = build.resolve("aar/.stamp");
    Path rOut = build.resolve("generated-sources/r");
    Path testConfig = build.resolve("test-classes/com/android/tools/test_config.properties");
    if (Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.exists(testConfig)
        && Files.exists(build.resolve("classes/.aar-classes"))) {
      System.out.println("[AndroidRes] up to date");
      return;
    }
    deleteTree(build.resolve("aar"));
    deleteTree(rOut);

    // 1. unzip AARs; their classes go to classes/ or test-classes/
    List<Path> aarDirs = new ArrayList<>();
    for (Path aar : allAars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = build.resolve("aar").resolve(name);
      unzip(aar, dir, n -> true);
      Path classesOut = build.resolve(mainNames.contains(aar.getFileName().toString()) ? "classes" : "test-classes");
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      jars.addAll(list(dir.resolve("libs")));
      for (Path jar : jars)
        unzip(jar, classesOut, n -> !n.startsWith("META-INF/MANIFEST") && !n.endsWith("module-info.class"));
      aarDirs.add(dir);
    }
    Files.createDirectories(build.resolve("classes"));
    Files.writeString(build.resolve("classes/.aar-classes"), "");

    // 2. rewrite AAR resources for aapt 1 (API 29)
    Set<String> fwAttrs = frameworkAttrs();
    Map<String, String> macros = new HashMap<>();
    List<Path> resDirs = new ArrayList<>();
    for (Path dir : aarDirs) {
      Path res = dir.resolve("res");
      if (!Files.isDirectory(res) || list(res).isEmpty()) continue;
      // pre-AndroidX support libraries (ARouter's) bring classes only: their res repeat androidx's
      String aarName = dir.getFileName().toString();
      if (aarName.startsWith("com.android.support.") || aarName.startsWith("android.arch.")) continue;
      for (Path q : list(res)) // drop -v31+ folders (android:lStar, @android:color/system_* ...)
        if (apiOf(q.getFileName().toString()) > MAX_API) deleteTree(q);
      resDirs.add(res);
      for (Path f : xmlFiles(res))
        if (isValues(f)) {
          Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
          while (m.find()) macros.put(m.group(1), m.group(2));
        }
    }
    // styleable -> android attrs unknown to API 29, put back into R.java after aapt
    Map<String, List<String>> droppedAttrs = new TreeMap<>();
    for (Path res : resDirs) for (Path f : xmlFiles(res)) fixXml(f, macros, fwAttrs, droppedAttrs);

    // 3. aapt
    Set<String> pkgs = new TreeSet<>(extra);
    for (Path dir : aarDirs) {
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
      if (m.find()) pkgs.add(m.group(1));
    }
    pkgs.remove(appPkg);
    Path gen = build.resolve("aar/.r-gen");
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
        "-F", build.resolve("resources.ap_").toString()));
    if (Files.isDirectory(resSrc)) { cmd.add("-S"); cmd.add(resSrc.toString()); }
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed (" + cmd.size() + " args)");
    }
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    String r = Files.readString(appR);
    r = r.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\n\\s*\n", "\n"); // aapt's javadoc is most of the size
    r = restoreAttrs(r, droppedAttrs, androidAll);
    r = styleableIndexAliases(r, resSrc);
    // nested classes non-final, so that other packages' R can extend them
    r = r.replace("public static final class ", "public static class ");
    write(rOut.resolve(appPkg.replace('.', '/')).resolve("R.java"), r);
    // every other R package: R.<type> extends the app's R.<type> (the JVM and javac/kotlinc
    // resolve a static field through the superclass, and a constant stays a constant)
    List<String> types = new ArrayList<>();
    Matcher tm = Pattern.compile("public static class (\\w+) \\{").matcher(r);
    while (tm.find()) types.add(tm.group(1));
    // A resource named ns_<package with '_' for '.'>__<name> is that package's own <name>: its R
    // declares the field, hiding the app's resource of the same name (two packages' layouts that
    // share a name but not a shape).
    Map<String, Map<String, StringBuilder>> own = new HashMap<>();
    Matcher om = Pattern.compile("public static class (\\w+) \\{([^}]*)\\}").matcher(r);
    while (om.find()) {
      Matcher fm = Pattern.compile("public static final int ns_(\\w+?)__(\\w+)\\s*=\\s*(\\w+);").matcher(om.group(2));
      while (fm.find())
        own.computeIfAbsent(fm.group(1), k -> new HashMap<>()).computeIfAbsent(om.group(1), k -> new StringBuilder())
            .append("    public static final int ").append(fm.group(2)).append(" = ").append(fm.group(3)).append(";\n");
    }
    for (String pkg : pkgs) {
      StringBuilder sb = new StringBuilder("/* generated by build/AndroidRes.java */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      Map<String, StringBuilder> mine = own.getOrDefault(pkg.replace('.', '_'), Map.of());
      for (String t : types) sb.append("  public static final class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t)
          .append(" {\n    private ").append(t).append("() {}\n").append(mine.getOrDefault(t, new StringBuilder())).append("  }\n");
      write(rOut.resolve(pkg.replace('.', '/')).resolve("R.java"), sb.append("}\n").toString());
    }

    // 4. Robolectric's build-system API
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toString());
    props.setProperty("android_resource_apk", build.resolve("resources.ap_").toString());
    props.setProperty("android_custom_package", appPkg);
    Files.createDirectories(testConfig.getParent());
    try (Writer w = Files.newBufferedWriter(testConfig)) { props.store(w, "written by build/AndroidRes.java"); }

    Files.writeString(stamp, key);
    System.out.printf("[AndroidRes] %d AARs (%d with res), R for %d packages, restored attrs %s, %d ms%n",
        allAars.size(), resDirs.size(), pkgs.size() + 1, droppedAttrs, System.currentTimeMillis() - t0);
  }

  static void fixXml(Path f, Map<String, String> macros, Set<String> fwAttrs,
                     Map<String, List<String>> dropped) throws IOException {
    String s = Files.readString(f), o = s;
    if (isValues(f)) {
      s = s.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
      // aapt 1 refuses a format on a framework attr inside declare-styleable
      s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
      s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
      // framework attrs newer than API 29 inside declare-styleable: drop, remember
      Matcher ds = Pattern.compile("(?s)<declare-styleable name=\"([^\"]+)\">(.*?)</declare-styleable>").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (ds.find()) {
        String body = ds.group(2);
        Matcher at = Pattern.compile("<attr name=\"android:([A-Za-z_]+)\"\\s*/>").matcher(body);
        StringBuilder nb = new StringBuilder();
        while (at.find()) {
          if (!fwAttrs.contains(at.group(1))) {
            dropped.computeIfAbsent(ds.group(1), k -> new ArrayList<>()).add(at.group(1));
            at.appendReplacement(nb, "");
          } else at.appendReplacement(nb, Matcher.quoteReplacement(at.group()));
        }
        at.appendTail(nb);
        ds.appendReplacement(sb, Matcher.quoteReplacement(
            "<declare-styleable name=\"" + ds.group(1) + "\">" + nb + "</declare-styleable>"));
      }
      ds.appendTail(sb);
      s = sb.toString();
    } else {
      s = s.replace("\"@id/", "\"@+id/"); // aapt 1 wants forward id references declared
    }
    if (s.contains("@macro/")) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro " + m.group() + " in " + f);
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      s = sb.toString();
    }
    if (!s.equals(o)) Files.writeString(f, s);
  }

  /** Puts framework attrs that aapt (API 29) did not know back into R.styleable, with their real ids. */
  static String restoreAttrs(String r, Map<String, List<String>> dropped, Path androidAll) throws Exception {
    if (dropped.isEmpty()) return r;
    Map<String, Integer> ids = new HashMap<>();
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      Class<?> c = Class.forName("android.R$attr", false, cl);
      for (Field fld : c.getFields()) ids.put(fld.getName(), fld.getInt(null));
    }
    for (Map.Entry<String, List<String>> e : dropped.entrySet()) {
      String st = e.getKey().replace('.', '_');
      Matcher am = Pattern.compile("(public static final int\\[\\] " + Pattern.quote(st) + "\\s*=\\s*\\{)([^}]*)(\\})").matcher(r);
      if (!am.find()) continue; // styleable overridden/absent
      List<Integer> arr = Arrays.stream(am.group(2).split(",")).map(String::trim).filter(x -> !x.isEmpty())
          .map(x -> Integer.decode(x)).collect(Collectors.toCollection(ArrayList::new));
      // index fields of this styleable, in array order (aapt writes them right after its array)
      int fs = r.indexOf(';', am.end(3)) + 1;
      Matcher fm = Pattern.compile("public static (final )?int " + Pattern.quote(st) + "_([A-Za-z0-9_]+)\\s*=\\s*(\\d+);").matcher(r)
          .region(fs, fieldsEnd(r, fs));
      Map<String, Integer> idx = new LinkedHashMap<>();
      while (fm.find()) idx.put(fm.group(2), Integer.parseInt(fm.group(3)));
      String[] names = new String[arr.size()];
      idx.forEach((n, i) -> { if (i < names.length) names[i] = n; });
      List<Integer> newArr = new ArrayList<>(arr);
      List<String> newNames = new ArrayList<>(Arrays.asList(names));
      for (String attr : new TreeSet<>(e.getValue())) {
        Integer id = ids.get(attr);
        if (id == null) throw new IllegalStateException("android.R.attr." + attr + " not in android-all");
        int pos = 0;
        while (pos < newArr.size() && Integer.compareUnsigned(newArr.get(pos), id) < 0) pos++;
        newArr.add(pos, id);
        newNames.add(pos, "android_" + attr);
      }
      String arrText = newArr.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
      r = r.substring(0, am.start(2)) + "\n            " + arrText + "\n        " + r.substring(am.end(2));
      // rewrite the index fields
      int at = am.start(2);
      int end = r.indexOf(';', r.indexOf('}', at)) + 1, fe = fieldsEnd(r, end);
      r = r.substring(0, end) + r.substring(end, fe).replaceAll("\\s*public static (final )?int " + Pattern.quote(st) + "_[A-Za-z0-9_]+\\s*=\\s*\\d+;", "")
          + r.substring(fe);
      StringBuilder fields = new StringBuilder();
      for (int i = 0; i < newNames.size(); i++)
        if (newNames.get(i) != null)
          fields.append("\n        public static final int ").append(st).append('_').append(newNames.get(i)).append(" = ").append(i).append(';');
      r = r.substring(0, end) + fields + r.substring(end);
    }
    return r;
  }

  /** End of the index fields that follow a styleable array: the next array or the class end. */
  private static int fieldsEnd(String r, int from) {
    int end = r.indexOf('}', from), next = r.indexOf("public static final int[] ", from);
    return next >= 0 && next < end ? next : end;
  }

  /** The app's own declare-styleables: each attr's index is also a field under the attr's name
   *  (the code reads R.styleable.<attr>, the name a shrinker gave the index field). */
  static String styleableIndexAliases(String r, Path resSrc) throws IOException {
    if (!Files.isDirectory(resSrc)) return r;
    StringBuilder add = new StringBuilder();
    Set<String> seen = new HashSet<>();
    for (Path f : xmlFiles(resSrc)) {
      if (!isValues(f)) continue;
      Matcher sm = Pattern.compile("(?s)<declare-styleable name=\"(\\w+)\">(.*?)</declare-styleable>").matcher(Files.readString(f));
      while (sm.find()) {
        Matcher am = Pattern.compile("<attr name=\"(\\w+)\"").matcher(sm.group(2));
        while (am.find()) {
          String st = sm.group(1), at = am.group(1);
          Matcher vm = Pattern.compile("public static final int " + st + "_" + at + "\\s*=\\s*(\\d+);").matcher(r);
          int from = Math.max(0, r.indexOf("public static final class styleable {"));
          if (vm.find() && !r.substring(from).matches("(?s).*\\bint " + at + "\\s*=.*") && seen.add(at))
            add.append("\n        public static final int ").append(at).append(" = ").append(vm.group(1)).append(';');
        }
      }
    }
    return r.replaceFirst("public static final class styleable \\{", "public static final class styleable {" + Matcher.quoteReplacement(add.toString()));
  }

  static Set<String> frameworkAttrs() throws IOException {
    // public attr names of the framework that aapt links against (API 29)
    Set<String> names = new HashSet<>();
    Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
    BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
    Pattern pat = Pattern.compile("spec resource 0x0101[0-9a-f]+ android:attr/([A-Za-z_]+)");
    for (String line; (line = br.readLine()) != null; ) {
      Matcher m = pat.matcher(line);
      if (m.find()) names.add(m.group(1));
    }
    try { p.waitFor(); } catch (InterruptedException e) { throw new IOException(e); }
    return names;
  }

  static int apiOf(String qualifiers) {
    Matcher m = Pattern.compile("-v(\\d+)$").matcher(qualifiers);
    return m.find() ? Integer.parseInt(m.group(1)) : 0;
  }

  static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); }

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).collect(Collectors.toList());
    }
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return new ArrayList<>();
    try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
  }

  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !keep.test(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void write(Path f, String s) throws IOException {
    Files.createDirectories(f.getParent());
    Files.writeString(f, s);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }

  static String fingerprint(List<Path> aars, Path res, Path manifest, String extra, Path tool) throws IOException {
    StringBuilder sb = new StringBuilder(extra).append('\n');
    List<Path> files = new ArrayList<>(aars);
    for (Path dir : List.of(res, res.resolveSibling("assets")))
      if (Files.isDirectory(dir)) try (Stream<Path> s = Files.walk(dir)) { s.filter(Files::isRegularFile).sorted().forEach(files::add); }
    files.add(manifest);
    if (Files.exists(tool)) files.add(tool);
    for (Path f : files)
      sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
    return Integer.toHexString(sb.toString().hashCode()) + ":" + files.size();
  }
}
