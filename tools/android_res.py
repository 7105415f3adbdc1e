#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): Android resources without the Android SDK.

- unpacks each AAR's classes onto target/classes and its res/ (rewritten where aapt1 needs it);
- pins the committed R.java values with a generated values/public.xml;
- compiles all resources with Debian's aapt into target/resources.ap_ (what Robolectric reads);
- writes an R class for each library package, with the values aapt gave;
- writes com/android/tools/test_config.properties for Robolectric.
Usage: android_res.py <basedir> <file listing the AARs>
"""
import io, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "com.bean.matourna"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FILE_TYPES = ("layout", "drawable", "mipmap", "font", "raw", "xml", "menu")

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
aars = open(sys.argv[2]).read().strip().split(os.pathsep)
classes = os.path.join(target, "classes")
work = os.path.join(target, "android")
shutil.rmtree(work, ignore_errors=True)
os.makedirs(classes, exist_ok=True)


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name == "module-info.class" or name.startswith("META-INF/versions/"):
                continue
            dest = os.path.join(classes, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(jar.read(name))


def fix_res(name, text):
    """Rewrites aapt2-era syntax that aapt1 rejects."""
    if "/values" in name:
        text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
        text = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text


res_dirs, libraries = [], []
for i, aar in enumerate(aars):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for n in names:
            if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                unpack_jar(z.read(n))
        manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
        package = re.search(r'package="([^"]+)"', manifest)
        rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
        res = os.path.join(work, "aar%02d" % i, "res")
        for n in names:
            if n.startswith("res/") and not n.endswith("/"):
                dest = os.path.join(res, n[4:])
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                data = z.read(n)
                if n.endswith(".xml"):
                    data = fix_res(n, data.decode("utf-8")).encode("utf-8")
                with open(dest, "wb") as f:
                    f.write(data)
        if os.path.isdir(res):
            res_dirs.append(res)
        if package and rtxt.strip():
            libraries.append((package.group(1), rtxt))

# The app's resources, with public.xml pinning every value of the committed R.java.
app_res = os.path.join(work, "app", "res")
shutil.copytree(os.path.join(base, "src", "main", "res"), app_res)
existing = set()
styles = {}  # R field name -> the style's name in XML (Theme_Matourna -> Theme.Matourna)
for d in os.listdir(app_res):
    kind = d.split("-")[0]
    for f in os.listdir(os.path.join(app_res, d)):
        if kind in FILE_TYPES:
            existing.add((kind, f.split(".")[0]))
        elif kind == "values":
            text = open(os.path.join(app_res, d, f), encoding="utf-8").read()
            for tag, name in re.findall(r'<(string|color|dimen|style)\s+name="([^"]+)"', text):
                existing.add((tag, name.replace(".", "_")))
                if tag == "style":
                    styles[name.replace(".", "_")] = name
            for t, name in re.findall(r'<item\s+type="([^"]+)"\s+name="([^"]+)"', text):
                existing.add((t, name))
rjava = open(os.path.join(base, "src/main/java", APP_PACKAGE.replace(".", "/"), "R.java"), encoding="utf-8").read()
pinned, ids = [], []
for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", rjava, re.S):
    for name, value in re.findall(r"public static int (\w+) = (-?\d+);", body):
        if kind == "id":
            ids.append(name)
        elif (kind, name) not in existing:
            continue
        xml_name = styles.get(name, name) if kind == "style" else name
        pinned.append((kind, name, xml_name, int(value)))
with open(os.path.join(app_res, "values", "public.xml"), "w") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for name in ids:
        f.write('    <item type="id" name="%s"/>\n' % name)
    for kind, _, xml_name, value in pinned:
        f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, xml_name, value & 0xFFFFFFFF))
    f.write("</resources>\n")

apk = os.path.join(target, "resources.ap_")
gen = os.path.join(work, "gen")
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
       "-I", FRAMEWORK, "-S", app_res]
for r in res_dirs:
    cmd += ["-S", r]
cmd += ["-J", gen, "--output-text-symbols", work, "-F", apk]
subprocess.run(cmd, check=True)

table = {}
for line in open(os.path.join(work, "R.txt")):
    m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", line.strip())
    if m:
        table[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
for kind, name, _, value in pinned:
    got = table.get((kind, name))
    if got is None or int(got[1], 16) != value & 0xFFFFFFFF:
        sys.exit("aapt gave %s/%s %s, R.java has 0x%08x" % (kind, name, got, value & 0xFFFFFFFF))

# One R class per library package, holding that library's symbols with the values aapt gave.
symbols = {}
for package, rtxt in libraries:
    if package == APP_PACKAGE:
        continue
    per = symbols.setdefault(package, {})
    for line in rtxt.splitlines():
        m = re.match(r"(int\[\]|int) (\w+) (\w+) ", line.strip())
        if m and (m.group(2), m.group(3)) in table:
            per.setdefault(m.group(2), {})[m.group(3)] = table[(m.group(2), m.group(3))]
src_root = os.path.join(target, "generated-sources", "aar-r")
shutil.rmtree(src_root, ignore_errors=True)
for package, kinds in symbols.items():
    d = os.path.join(src_root, package.replace(".", "/"))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for kind, fields in sorted(kinds.items()):
            f.write("  public static final class %s {\n" % kind)
            for name, (jtype, value) in sorted(fields.items()):
                f.write("    public static %s %s = %s;\n" % (jtype, name, value))
            f.write("  }\n")
        f.write("}\n")

config = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
            % (apk, os.path.join(base, "src/main/AndroidManifest.xml"), APP_PACKAGE))
print("android resources: %d AARs, %d library R classes, %d pinned" % (len(aars), len(symbols), len(pinned)))
