#!/usr/bin/env python3
"""The Android part of the Maven build, run in generate-sources by build/android-res.sh.

1. Lays the sources that compile into target/src-compiled (links; the pom's compile.excluded stays out).
2. Unpacks each AAR (jetifying the support-library ones), puts its classes into target/classes
   (test-only AARs into target/aar-test-classes) and makes its resources readable by aapt v1.
3. Compiles the resources with Debian's aapt against android-all 14's framework resources: R for the
   app and its own modules, then one R per library holding that library's symbols with the final ids.
4. Merges the app's assets with the AARs' assets, as an Android build does, and tells Robolectric where the
   manifest, resources and assets are.

The app's address settings (strings that start with DEFAULT_SERVER) are compiled with the server that the build is
given as its third argument, so that they reach the backend stand-in on whatever port it runs.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT, TARGET = sys.argv[1], sys.argv[2]
# Maven hands "$$" on as "$", so names are compared with "$$" folded to "$".
EXCLUDED = {l.strip().replace("$$", "$") for l in (sys.argv[4] if len(sys.argv) > 4 else "").splitlines() if l.strip()}
DEFAULT_SERVER = "http://127.0.0.1:8080/"
SERVER = sys.argv[3] if len(sys.argv) > 3 and sys.argv[3] else DEFAULT_SERVER
APP_PACKAGE = "com.teldelix.consumerapp"
MODULE_PACKAGES = ["in.torvenor.sdk.kyc", "com.ralvonor.coresdk", "com.soltania.tradelib"]
SOURCE_ROOTS = ["001_in/src/main/java", "002_com/src/main/java", "stubs/java"]
RES_DIRS = ["002_com/src/main/res", "001_in/src/main/res"]
ASSETS = "002_com/src/main/assets"
MANIFEST = "002_com/src/main/AndroidManifest.xml"
M2 = os.path.join(os.path.expanduser("~"), ".m2", "repository")


def t(*parts):
    return os.path.join(TARGET, *parts)


def lay_sources():
    out = t("src-compiled")
    shutil.rmtree(out, ignore_errors=True)
    missing = set(EXCLUDED)
    for src in SOURCE_ROOTS:
        for base, _, files in os.walk(os.path.join(ROOT, src)):
            for f in files:
                path = os.path.join(base, f)
                rel = os.path.relpath(path, ROOT).replace("$$", "$")
                if rel in EXCLUDED:
                    missing.discard(rel)
                    continue
                dest = os.path.join(out, os.path.relpath(path, os.path.join(ROOT, src)))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(path, dest)
    if missing:
        sys.exit("compile.excluded names files that don't exist: " + ", ".join(sorted(missing)))


def aar_name(path):
    rel = os.path.relpath(path, M2).split(os.sep)
    return "%s_%s_%s" % (".".join(rel[:-3]), rel[-3], rel[-2])


def aars(listing):
    with open(listing) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]


def needs_jetifier(aar):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "classes.jar" in names:
            import io
            with zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))) as c:
                if any(n.startswith("androidx/") for n in c.namelist()):
                    return False
                if any(b"android/support/" in c.read(n) for n in c.namelist() if n.endswith(".class")):
                    return True
        return any(b"android.support." in z.read(n) for n in names if n.startswith("res/") and n.endswith(".xml"))


def unpack(aar):
    name = aar_name(aar)
    out = t("aar", name)
    stamp = os.path.join(out, ".done")
    if os.path.exists(stamp):
        return out
    shutil.rmtree(out, ignore_errors=True)
    source = aar
    if needs_jetifier(aar):
        os.makedirs(t("jetified"), exist_ok=True)
        source = t("jetified", name + ".aar")
        subprocess.run(["java", "-cp", t("jetifier-lib", "*"), os.path.join(ROOT, "build", "Jetify.java"),
                        aar, source], check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    with zipfile.ZipFile(source) as z:
        z.extractall(out)
    if os.path.isdir(os.path.join(out, "res")):
        normalise_res(os.path.join(out, "res"))
    open(stamp, "w").close()
    return out


def copy_classes(unpacked, dest):
    jars = [os.path.join(unpacked, "classes.jar")]
    libs = os.path.join(unpacked, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith(".class") and not n.startswith("META-INF/") and not n.endswith("module-info.class"):
                    path = os.path.join(dest, n)
                    if not os.path.exists(path):
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        with open(path, "wb") as f:
                            f.write(z.read(n))


MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)


def normalise_res(res):
    """Turns the aapt2-only syntax of library resources into what aapt v1 accepts."""
    files = [os.path.join(b, f) for b, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    texts = {}
    for p in files:
        with open(p, encoding="utf-8") as f:
            texts[p] = f.read()
    macros = {}
    for text in texts.values():
        macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(text))
    for p, text in texts.items():
        new = text
        if macros:
            new = MACRO.sub("", new)
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        if os.path.basename(os.path.dirname(p)).startswith("values"):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            with open(p, "w", encoding="utf-8") as f:
                f.write(new)


def server_settings(res, out):
    """Writes an overlay of the address settings in res/values, pointed at SERVER."""
    lines = []
    for f in sorted(os.listdir(os.path.join(res, "values"))):
        text = open(os.path.join(res, "values", f), encoding="utf-8").read()
        for m in re.finditer(r'(<string name="[^"]+"[^>]*>)%s([^<]*)</string>' % re.escape(DEFAULT_SERVER.rstrip("/")), text):
            lines.append("    %s%s%s</string>" % (m.group(1), SERVER.rstrip("/"), m.group(2)))
    os.makedirs(os.path.join(out, "values"), exist_ok=True)
    with open(os.path.join(out, "values", "server.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % "\n".join(lines))


def merge_assets(dirs, out):
    shutil.rmtree(out, ignore_errors=True)
    for d in dirs:
        if os.path.isdir(d):
            shutil.copytree(d, out, dirs_exist_ok=True)
    os.makedirs(out, exist_ok=True)


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, keys, final, out_root):
    by_type = {}
    for (rtype, name) in sorted(keys):
        if (rtype, name) in final:
            by_type.setdefault(rtype, []).append((name,) + final[(rtype, name)])
    lines = ["package %s;" % package, "", "public final class R {"]
    for rtype, entries in by_type.items():
        lines.append("  public static final class %s {" % rtype)
        for name, jtype, value in entries:
            value = "{" + value.strip("{} ") + "}" if jtype == "int[]" else value
            lines.append("    public static final %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out_root, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    lay_sources()
    main_aars = aars(t("aar-main.txt"))
    unpacked = [unpack(a) for a in main_aars]
    for u in unpacked:
        copy_classes(u, t("classes"))
    for a in aars(t("aar-test.txt")):
        if a not in main_aars:
            copy_classes(unpack(a), t("aar-test-classes"))

    framework = t("framework-res.apk")
    if not os.path.exists(framework):
        subprocess.run(["jar", "cfM0", framework, "-C", t("framework-res"), "."], check=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, MANIFEST), "-I", framework]
    server_settings(os.path.join(ROOT, RES_DIRS[0]), t("res-server"))
    cmd += ["-S", t("res-server")]
    for r in RES_DIRS:
        if os.path.isdir(os.path.join(ROOT, r)):
            cmd += ["-S", os.path.join(ROOT, r)]
    for u in unpacked:
        if os.path.isdir(os.path.join(u, "res")):
            cmd += ["-S", os.path.join(u, "res")]
    merge_assets([os.path.join(u, "assets") for u in unpacked] + [os.path.join(ROOT, ASSETS)], t("assets"))
    cmd += ["-A", t("assets")]
    cmd += ["-J", t("src-compiled"), "--output-text-symbols", TARGET, "--custom-package", APP_PACKAGE,
            "--extra-packages", ":".join(MODULE_PACKAGES), "-F", t("resources.ap_")]
    for package in [APP_PACKAGE] + MODULE_PACKAGES:
        os.makedirs(t("src-compiled", *package.split(".")), exist_ok=True)
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode:
        sys.exit(result.stderr)

    final = read_symbols(t("R.txt"))
    libraries = {}
    for u in unpacked:
        rtxt, manifest = os.path.join(u, "R.txt"), os.path.join(u, "AndroidManifest.xml")
        if os.path.exists(rtxt) and os.path.exists(manifest):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            if package != APP_PACKAGE and package not in MODULE_PACKAGES:
                libraries.setdefault(package, set()).update(read_symbols(rtxt))
    for package, keys in libraries.items():
        write_r(package, keys, final, t("src-compiled"))

    config = t("test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    assets = t("assets")
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=%s\n" % (os.path.join(ROOT, MANIFEST), assets,
                                                 t("resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    main()
