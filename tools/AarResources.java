/*
 * Unpacks Android library archives for a plain-JDK build and then drives one aapt run. main calls
 * unpackAll for the main and test AARs; it unzips each archive and copies its jars' classes into
 * the class output folders, passing each class through relocate. For each main AAR, main then
 * patches the values files with fixForAapt1 and collects asset, resource and package arguments.
 * Last, it adds a generated ids folder from declareIds as the final -S. The command is built in a
 * fixed order, printed and run with inherited I/O, and a nonzero aapt exit ends the program with
 * the same code.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (exec-maven-plugin, phase generate-sources) as a single-file Java
 * program, so it needs nothing but the JDK and Debian's aapt.
 *
 * <ol>
 *   <li>Unzips every AAR that maven-dependency-plugin copied to AAR_DIR/main and AAR_DIR/test into
 *       a folder of its own, and the classes of its classes.jar and libs/*.jar into the main or test
 *       output folder, which Maven always puts on the class path.
 *   <li>Rewrites the few aapt2-only constructs in the AARs' res/ that aapt v1 rejects.
 *   <li>Runs aapt v1 on the app's res/ plus every main AAR's res/ against the API 29
 *       framework-res.apk: R.java for the app package and for every library package, and a
 *       resources .ap_ (resources.arsc, binary AndroidManifest.xml, compiled res/) for Robolectric.
 * </ol>
 *
 * <p>Usage: java AarResources.java MANIFEST APP_RES APP_ASSETS AAR_DIR GEN_DIR OUT_AP_ CLASSES
 * TEST_CLASSES WORK_DIR (APP_ASSETS may not exist). Environment: AAPT (default aapt), ANDROID_FRAMEWORK_RES (default
 * /usr/share/android-framework-res/framework-res.apk).
 */
public class AarResources {

  public static void main(String[] args) throws Exception {
    // Exactly nine positional arguments are required, and any other count stops before anything is
    // touched.
    if (args.length != 9) {
      throw new IllegalArgumentException("usage: MANIFEST APP_RES APP_ASSETS AAR_DIR GEN_DIR OUT_AP_"
          + " CLASSES TEST_CLASSES WORK_DIR");
    }
    Path manifest = Paths.get(args[0]);
    Path appRes = Paths.get(args[1]);
    Path appAssets = Paths.get(args[2]);
    Path aarDir = Paths.get(args[3]);
    Path genDir = Paths.get(args[4]);
    Path outApk = Paths.get(args[5]);
    Path classes = Paths.get(args[6]);
    Path testClasses = Paths.get(args[7]);
    Path work = Paths.get(args[8]);

    // Only main AARs come back for resource work; test AAR classes go to the test output, but
    // their res/ and assets never reach aapt.
    List<Path> mainAars = unpackAll(aarDir.resolve("main"), classes);
    unpackAll(aarDir.resolve("test"), testClasses);

    // This is null when the manifest has no package attribute, and then the comparison below
    // filters no library package out.
    String appPackage = packageOf(manifest);
    List<String> command = new ArrayList<>(List.of(
        env("AAPT", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(),
        "-I", env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk"),
        "-S", appRes.toString())); // the first -S wins on conflicts: the app overrides libraries
    // Each -S directory is also kept here so declareIds scans exactly the same set for @+id names.
    List<Path> resDirs = new ArrayList<>(List.of(appRes));
    // The 7moor SDK stand-in (stubs/) has no resources of its own: six files of the app look up the
    // app's views through its R, so aapt writes that R with the app's ids.
    Set<String> packages = new TreeSet<>(List.of("com.m7.imkfsdk"));
    // Assets are gathered apart and appended after every -S option.
    List<String> assets = new ArrayList<>();
    if (Files.isDirectory(appAssets)) {
      assets.addAll(List.of("-A", appAssets.toString()));
    }
    // mainAars comes sorted by file name, so that order also decides which library wins a resource
    // conflict.
    for (Path lib : mainAars) {
      if (Files.isDirectory(lib.resolve("assets"))) {
        assets.addAll(List.of("-A", lib.resolve("assets").toString()));
      }
      Path res = lib.resolve("res");
      // A res/ that holds only empty folders is left out of the command.
      if (Files.isDirectory(res) && hasFiles(res)) {
        // Patching rewrites files inside the unpacked folder, which unpackAll recreates on every
        // run, so the AAR itself is never changed.
        fixForAapt1(res);
        command.add("-S");
        command.add(res.toString());
        resDirs.add(res);
      }
      Path libManifest = lib.resolve("AndroidManifest.xml");
      if (Files.exists(libManifest)) {
        String p = packageOf(libManifest);
        // The TreeSet drops duplicate packages and keeps them sorted for a stable command line.
        if (p != null && !p.equals(appPackage)) {
          packages.add(p);
        }
      }
    }
    // The ids folder goes after every other -S, so it has the lowest priority and only adds
    // declarations.
    command.add("-S");
    command.add(declareIds(resDirs, work.resolve("ids-res")).toString());

    // Clearing genDir first removes R.java files of packages that are no longer present.
    deleteTree(genDir);
    Files.createDirectories(genDir);
    // toAbsolutePath keeps getParent non-null even for a bare file name such as res.ap_.
    Files.createDirectories(outApk.toAbsolutePath().getParent());
    command.addAll(assets);
    command.addAll(List.of("-J", genDir.toString(), "-F", outApk.toString()));
    // The seeded package keeps this true; packages a.b and c.d are joined as "a.b:c.d".
    if (!packages.isEmpty()) {
      command.add("--extra-packages");
      command.add(String.join(":", packages));
    }
    System.out.println("[aar-resources] " + String.join(" ", command));
    Process p = new ProcessBuilder(command).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("[aar-resources] aapt failed with exit code " + rc);
      System.exit(rc);
    }
  }

  /** Unzips each DIR/*.aar into DIR/name/ and its classes into classesOut. */
  static List<Path> unpackAll(Path dir, Path classesOut) throws IOException {
    List<Path> libs = new ArrayList<>();
    if (!Files.isDirectory(dir)) {
      return libs;
    }
    List<Path> aars;
    try (Stream<Path> s = Files.list(dir)) {
      aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString();
      // The last four characters, ".aar", are cut, so foo-1.0.aar unpacks into foo-1.0/ beside it.
      Path lib = dir.resolve(name.substring(0, name.length() - 4));
      // Clearing first drops files that an earlier run left from different AAR content.
      deleteTree(lib);
      unzip(Files.newInputStream(aar), lib, false);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(lib.resolve("classes.jar"))) {
        jars.add(lib.resolve("classes.jar"));
      }
      if (Files.isDirectory(lib.resolve("libs"))) {
        try (Stream<Path> s = Files.list(lib.resolve("libs"))) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        // All jars write into one shared folder, so a later jar in this sorted order overwrites a
        // class of the same name.
        unzip(Files.newInputStream(jar), classesOut, true);
      }
      libs.add(lib);
    }
    return libs;
  }

  /**
   * With classesOnly, META-INF entries and module-info.class are skipped so that many jars can
   * share one class folder, and each .class goes through relocate.
   */
  static void unzip(InputStream in, Path dest, boolean classesOnly) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (ZipInputStream zip = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        String n = e.getName();
        if (classesOnly && (n.startsWith("META-INF/") || n.equals("module-info.class"))) {
          continue;
        }
        Path out = root.resolve(n).normalize();
        // An entry whose normalized path leaves dest, such as ../x, aborts the whole extraction.
        if (!out.startsWith(root)) {
          throw new IOException("bad zip entry " + n);
        }
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          // Parents are created because a file entry may arrive without its directory entry.
          Files.createDirectories(out.getParent());
          if (classesOnly && n.endsWith(".class")) {
            // ZipInputStream ends its stream at the current entry's boundary, so readAllBytes gets
            // just this class.
            Files.write(out, relocate(zip.readAllBytes()));
          } else {
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  // SlidingUpPanel 3.4.0 is built on the pre-AndroidX support library; each member it uses is in
  // the AndroidX class of the same name, so its class references are moved there.
  static final String[][] RELOCATIONS = {
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  /** Rewrites the UTF-8 constants of a class file that name a relocated package. */
  static byte[] relocate(byte[] c) throws IOException {
    // Latin-1 maps each byte to one char, so this quick scan finds the ASCII prefix, and any class
    // without it is returned untouched.
    if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) {
      return c;
    }
    java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(c));
    java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
    java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
    // The magic number and the minor and major versions are copied unchanged.
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    // constant_pool_count is one more than the number of entries, and index 0 is unused, so the
    // loop starts at 1.
    int count = in.readUnsignedShort();
    out.writeShort(count);
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1:
          // readUTF and writeUTF use the class file's modified UTF-8 with a two-byte length, so a
          // string that grows or shrinks gets a correct new length.
          String u = in.readUTF();
          // Every Utf8 constant is rewritten in table order, descriptors included:
          // Landroid/support/v4/view/ViewCompat; becomes Landroidx/core/view/ViewCompat;.
          for (String[] r : RELOCATIONS) {
            u = u.replace(r[0], r[1]);
          }
          out.writeUTF(u);
          break;
        case 7: case 8: case 16: case 19: case 20:
          out.writeShort(in.readUnsignedShort());
          break;
        case 15:
          out.writeByte(in.readUnsignedByte());
          out.writeShort(in.readUnsignedShort());
          break;
        // Long and Double constants take eight bytes and two pool slots, hence the extra i++.
        case 5: case 6:
          out.writeLong(in.readLong());
          i++;
          break;
        default: // 3, 4, 9, 10, 11, 12, 17, 18: four bytes
          out.writeInt(in.readInt());
      }
    }
    // The rest of the class refers to constants only by index, and no index moved, so it is copied
    // verbatim.
    in.transferTo(out);
    out.flush();
    return bytes.toByteArray();
  }

  // <id name="x"/>, which aapt2 accepts and aapt v1 does not ("Found tag id where item is expected")
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  // an <attr> start tag naming a framework attribute
  static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]+\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /** Rewrites, in place, the aapt2-only constructs of an unpacked AAR's res/values*. */
  static void fixForAapt1(Path res) throws IOException {
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      // Only .xml files whose direct parent folder starts with values, such as values-v21, are
      // patched.
      files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
              && f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String s = Files.readString(f, StandardCharsets.UTF_8);
      // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
      String t = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // <attr name="android:translationX" format="dimension"/> in a declare-styleable redefines a
      // framework attribute for aapt v1 ("Attribute ... has already been defined"): drop the format
      Matcher m = ANDROID_ATTR.matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        // Only format attributes inside matched <attr name="android:..."> tags are removed, and
        // quoteReplacement keeps any $ or backslash in the tag literal.
        m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
      }
      m.appendTail(sb);
      t = sb.toString();
      // A file whose text did not change is not written back.
      if (!t.equals(s)) {
        Files.writeString(f, t, StandardCharsets.UTF_8);
      }
    }
  }

  static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

  /**
   * aapt v1 resolves "@id/x" only if x was already defined when it reads that line (aapt2 does not
   * care): material's layouts refer to ids defined further down the same file. Declaring every
   * "@+id/" name of every res dir in one extra values file, passed last, fixes the order.
   */
  static Path declareIds(List<Path> resDirs, Path out) throws IOException {
    // The TreeSet removes duplicate ids and sorts them, so the generated file is the same on every
    // run.
    Set<String> ids = new TreeSet<>();
    for (Path res : resDirs) {
      if (!Files.isDirectory(res)) {
        continue;
      }
      List<Path> xmls;
      try (Stream<Path> s = Files.walk(res)) {
        xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
      }
      for (Path x : xmls) {
        // Latin-1 decodes any byte sequence without error, and the pattern matches only ASCII, so
        // the files' real encoding does not matter.
        Matcher m = NEW_ID.matcher(Files.readString(x, StandardCharsets.ISO_8859_1));
        while (m.find()) {
          ids.add(m.group(1));
        }
      }
    }
    deleteTree(out);
    Path values = out.resolve("values");
    Files.createDirectories(values);
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) {
      // NEW_ID admits only letters, digits, _ and ., so the names need no XML escaping.
      sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    }
    Files.writeString(values.resolve("aapt1_ids.xml"), sb.append("</resources>\n"));
    return out;
  }

  static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*\\bpackage=\"([^\"]+)\"", Pattern.DOTALL);

  /**
   * Returns the package attribute of the first <manifest> tag, or null; the attribute may sit on a
   * later line, because [^>]* also matches newlines.
   */
  static String packageOf(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
    return m.find() ? m.group(1) : null;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static String env(String name, String dflt) {
    String v = System.getenv(name);
    // An empty value counts as unset.
    return v == null || v.isEmpty() ? dflt : v;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) {
      return;
    }
    try (Stream<Path> s = Files.walk(p)) {
      // The deepest paths come first, so each directory is already empty when it is deleted.
      for (Path q : s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).collect(Collectors.toList())) {
        Files.delete(q);
      }
    }
  }
}
