#!/usr/bin/env python3
"""Build step (run by Maven in generate-sources): copies src/main/java less the paths that
build/out-of-build.txt lists (one a line, `dir/**` for a whole folder, `#` starts a comment), and the
stand-ins' sources in stubs/, to target/src-app, the sources that Maven compiles; puts the classes of the AARs that
maven-dependency-plugin copied to target/aar-files on the class path (target/classes),
and links the app's res with the AARs' res through Debian's aapt: R.java for the app's
package and every package in build/r-packages.txt and the AARs', the resource apk and the
test_config.properties that tells Robolectric where they are; and BuildConfig with the field the
code reads.

AARs are built for aapt2; their res get the few rewrites aapt1 needs, and attributes that
the framework-res.apk (API 29) it links against lacks are dropped from them."""
import filecmp, fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aar-files")
AAR_RES = os.path.join(TARGET, "aar-res")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "src-app")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"


def sync_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    with open(os.path.join(ROOT, "build", "out-of-build.txt")) as fh:
        out = [l.split("#")[0].strip() for l in fh]
    exact = {p for p in out if p and "*" not in p}
    patterns = [p for p in out if "*" in p]
    wanted = set()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in exact or any(fnmatch.fnmatch(rel, p) for p in patterns):
                continue
            wanted.add(rel)
    copies = {rel: os.path.join(src, rel) for rel in wanted}
    stubs = os.path.join(ROOT, "stubs")
    for root, _, files in os.walk(stubs):
        for f in files:
            if f.endswith((".java", ".kt")):
                rel = os.path.relpath(os.path.join(root, f), stubs)
                wanted.add(rel)
                copies[rel] = os.path.join(stubs, rel)
    for rel, path in copies.items():
        dest = os.path.join(GEN, rel)
        if not os.path.exists(dest) or not filecmp.cmp(path, dest, shallow=False):
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)
    for root, _, files in os.walk(GEN):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), GEN)
            if rel not in wanted and f not in ("R.java", "BuildConfig.java"):
                os.remove(os.path.join(root, f))


def framework_attrs():
    """Public attribute names of the framework aapt links against."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", out))


def unpack_aars():
    """Classes to target/classes, res to target/aar-res/NAME; returns [(package, res dir)]."""
    shutil.rmtree(AAR_RES, ignore_errors=True)
    libs = []
    for name in sorted(os.listdir(AARS)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(AARS, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(aar.open(entry)) as jar:
                        for c in jar.namelist():
                            if not c.endswith("/") and (not c.startswith("META-INF/") or c.endswith(".kotlin_module")):
                                jar.extract(c, CLASSES)
            package = re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")).group(1).decode()
            res = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
            if res:
                dest = os.path.join(AAR_RES, name[:-4])
                for e in res:
                    aar.extract(e, dest)
                libs.append((package, os.path.join(dest, "res")))
    return libs


DROPPED = []
QUALIFIER_API = re.compile(r"-v(\d+)$")


def fix_values(text, known):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="([^"]+)">([^<]*)</macro>', r'<string name="\1" translatable="false">\2</string>', text)
    # attributes of a newer framework than the one linked against; a styleable keeps the
    # field for one (ColorStateListItem_android_lStar), pointing at its own namesake
    def newer(styleable):
        def drop(m):
            if m.group(1) in known:
                return m.group(0)
            DROPPED.append((styleable.group(1), m.group(1)))
            return ""
        return re.sub(r'\s*<attr\s[^>]*?name="android:(\w+)"[^>]*?/>', drop, styleable.group(0))
    text = re.sub(r'<declare-styleable name="(\w+)".*?</declare-styleable>', newer, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'<attr\s[^>]*name="android:\w+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)

    def dedupe(styleable):
        seen, out = set(), []
        for line in styleable.group(0).split("\n"):
            m = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if m and m.group(1) in seen:
                continue
            if m:
                seen.add(m.group(1))
            out.append(line)
        return "\n".join(out)
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
    text = re.sub(r'<dimen (name="[^"]+")>(-?[\d.]+%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', text)
    text = text.replace("@macro/", "@string/")
    return text


def fix_xml(text, known):
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
    text = text.replace('"@id/', '"@+id/').replace("@macro/", "@string/")
    return text


def preprocess(res_dir, known):
    for folder in os.listdir(res_dir):
        path = os.path.join(res_dir, folder)
        api = QUALIFIER_API.search(folder)
        if api and int(api.group(1)) > 29:
            shutil.rmtree(path)
            continue
        for f in os.listdir(path):
            if not f.endswith(".xml"):
                continue
            p = os.path.join(path, f)
            with open(p, encoding="utf-8") as fh:
                text = fh.read()
            new = fix_values(text, known) if folder.startswith("values") else fix_xml(text, known)
            if new != text:
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(new)


def main():
    sync_sources()
    known = framework_attrs()
    libs = unpack_aars()
    for _, res in libs:
        preprocess(res, known)
    with open(os.path.join(ROOT, "build", "r-packages.txt")) as fh:
        packages = [l.strip() for l in fh if l.strip() and not l.startswith("#")]
    packages += [p for p, _ in libs]
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--extra-packages", ":".join(sorted(set(packages))),
           "-J", GEN, "-M", manifest, "-I", FRAMEWORK, "-F", apk,
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, res in libs:
        cmd += ["-S", res]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    for root, _, files in os.walk(GEN):
        if "R.java" in files:
            path = os.path.join(root, "R.java")
            with open(path) as fh:
                text = re.sub(r"\s*/\*.*?\*/", "", fh.read(), flags=re.S)
            for styleable, attr in DROPPED:
                own = re.search(r"public static (final )?int %s_%s\s*=\s*(\d+);" % (styleable, attr), text)
                if own and "%s_android_%s=" % (styleable, attr) not in text:
                    text = text.replace(own.group(0), own.group(0) + "\n        public static %sint %s_android_%s=%s;"
                                        % (own.group(1) or "", styleable, attr, own.group(2)))
            with open(path, "w") as fh:
                fh.write(text)
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    with open(os.path.join(GEN, *package.split("."), "BuildConfig.java"), "w") as fh:
        fh.write("package %s;\n\npublic final class BuildConfig {\n"
                 "    public static final String BUILD_TYPE = \"release\";\n}\n" % package)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                 % (manifest, apk, re.search(r'package="([^"]+)"', open(manifest).read()).group(1)))


if __name__ == "__main__":
    main()
