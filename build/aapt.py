#!/usr/bin/env python3
"""The resource step: links the app's res/ and the libraries' res/ with Debian's aapt against the framework of
/usr/share/android-framework-res, writes R.java for com.veldanix and for each other R package that the code uses
and the tree does not hold, the resource package that Robolectric reads, and its test_config.properties.

usage: aapt.py <project dir> <build dir> <unpacked aars dir> <classes dir>
"""
import glob, os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
base, build, aars, classes = [os.path.abspath(a) for a in sys.argv[1:5]]
res_main = os.path.join(base, 'src/main/res')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
src = os.path.join(base, 'src/main/java')
gen_res = os.path.join(build, 'res-gen')
libs_res = os.path.join(build, 'res-libs')
gen_src = os.path.join(build, 'generated-sources/r')
R_TYPES = 'anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|menu|' \
          'mipmap|navigation|plurals|raw|string|style|styleable|transition|xml'


def framework_attrs():
    out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', out))


def fix_library_res(src_dir, dest, known):
    """Copies a library's res/, dropping what aapt 10 (API 29) cannot read: framework attributes and folders of later APIs,
    <macro> entries and an attribute repeated in one declare-styleable."""
    def unknown(name):
        return name not in known

    for path in glob.glob(os.path.join(src_dir, '**/*'), recursive=True):
        if os.path.isdir(path):
            continue
        version = re.search(r'-v(\d+)\b', os.path.basename(os.path.dirname(path)))
        if version and int(version.group(1)) > 29:
            continue
        target = os.path.join(dest, os.path.relpath(path, src_dir))
        os.makedirs(os.path.dirname(target), exist_ok=True)
        if not path.endswith('.xml'):
            shutil.copyfile(path, target)
            continue
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'="@id/', '="@+id/', text)
        text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        text = re.sub(r'<id\s+name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<macro\b[^>]*>.*?</macro>|<macro\b[^>]*/>', '', text, flags=re.S)
        text = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)
        text = re.sub(r'<item\b[^>]*>\s*[?@]android:attr/(\w+)\s*</item>',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text)
        text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)

        def styleable(m):
            seen = set()

            def attr(a):
                name = a.group(1)
                if name in seen or (name.startswith('android:') and unknown(name[8:])):
                    return ''
                seen.add(name)
                return '<attr name="%s"/>' % name if name.startswith('android:') else a.group(0)
            return re.sub(r'<attr\s+[^>]*?name="([\w:]+)"[^>]*/>', attr, m.group(0))
        text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
        open(target, 'w', encoding='utf-8').write(text)


def copy_app_res():
    """The app's res/ as aapt 10 reads it: it has no navigation type, so the graphs go in as xml resources
    (NavInflater reads any XML resource) and R gets a navigation class with their ids (add_navigation_ids)."""
    dest = os.path.join(build, 'res-app')
    shutil.rmtree(dest, ignore_errors=True)
    if os.path.isdir(res_main):
        shutil.copytree(res_main, dest)
    for folder in glob.glob(os.path.join(dest, 'navigation*')):
        xml = os.path.join(dest, 'xml' + os.path.basename(folder)[len('navigation'):])
        os.makedirs(xml, exist_ok=True)
        for f in os.listdir(folder):
            shutil.move(os.path.join(folder, f), os.path.join(xml, f))
        os.rmdir(folder)
    aliases = []
    for path in glob.glob(os.path.join(dest, '*/*')):
        name, ext = os.path.basename(path).split('.', 1)
        if re.fullmatch(r'[a-z0-9_]+', name):
            continue
        # aapt takes only [a-z0-9_.] in file names: the file goes in under such a name, its given name as an alias.
        new = 'a_' + re.sub(r'[^a-z0-9_]', lambda m: '_' + m.group(0).lower(), name)
        os.rename(path, os.path.join(os.path.dirname(path), new + '.' + ext))
        kind = os.path.basename(os.path.dirname(path)).split('-')[0]
        aliases.append('    <item type="%s" name="%s">@%s/%s</item>\n' % (kind, name, kind, new))
    if aliases:
        os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
        with open(os.path.join(dest, 'values/zz_file_aliases.xml'), 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % ''.join(aliases))
    for path in glob.glob(os.path.join(dest, '**/*.xml'), recursive=True):
        text = open(path, encoding='utf-8').read()
        # aapt 10 takes an @id/ only once it has seen the id's @+id/: let each reference declare it.
        fixed = re.sub(r'="@id/', '="@+id/', text.replace('@navigation/', '@xml/'))
        if fixed != text:
            open(path, 'w', encoding='utf-8').write(fixed)
    return dest


def add_navigation_ids():
    graphs = sorted({os.path.basename(p)[:-4] for p in glob.glob(os.path.join(res_main, 'navigation*/*.xml'))})
    for path in glob.glob(os.path.join(gen_src, '**/R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        lines = ['    public static final class navigation {\n']
        for g in graphs:
            lines.append('        public static final int %s = xml.%s;\n' % (g, g))
        lines.append('    }\n')
        i = text.rindex('}')
        open(path, 'w', encoding='utf-8').write(text[:i] + ''.join(lines) + text[i:])


def defined_names(res_dirs):
    """The (type, name) pairs the res folders define."""
    names = set()
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, '*/*')):
            folder = os.path.basename(os.path.dirname(path)).split('-')[0].replace('navigation', 'xml')
            name = os.path.basename(path).split('.')[0]
            if folder != 'values':
                names.add((folder, name))
            if path.endswith('.xml'):
                text = open(path, encoding='utf-8', errors='replace').read()
                names.update(('id', n) for n in re.findall(r'@\+id/(\w+)', text))
                if folder == 'values':
                    for tag, attrs in re.findall(r'<([\w-]+)\s+([^>]*name="[^"]+"[^>]*)>', text):
                        n = re.search(r'\bname="([^"]+)"', attrs).group(1).replace('.', '_')
                        t = re.search(r'\btype="(\w+)"', attrs)
                        t = t.group(1) if t else {'string-array': 'array', 'integer-array': 'array',
                                                   'declare-styleable': 'styleable'}.get(tag, tag)
                        names.add((t, n))
    return names


def first_commit_ids():
    """The ids that the R.java files in the tree give, by (type, name)."""
    ids = {}
    for path in glob.glob(os.path.join(src, '**/R.java'), recursive=True):
        kind = None
        for line in open(path, encoding='utf-8'):
            m = re.search(r'class (\w+)\s*\{', line)
            if m and m.group(1) != 'R':
                kind = m.group(1)
            m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', line)
            if m and kind:
                ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def r_packages(held):
    """Packages whose R the code uses (imported, named in full, or used bare in the file's own package)."""
    need = set()
    for path in glob.glob(os.path.join(src, '**/*.[jk]*'), recursive=True):
        if not path.endswith(('.kt', '.java')):
            continue
        try:
            text = open(path, encoding='utf-8', errors='replace').read()
        except FileNotFoundError:   # moved away while the tree was being read
            continue
        pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        imports = re.findall(r'^import\s+([\w.]+)\.R\b(?!\.)', text, re.M)
        need.update(imports)
        need.update(m.rstrip('.') for m in re.findall(r'\b((?:[a-z_]\w*\.)+)R\.(?:%s)\b' % R_TYPES, text))
        if pkg and not imports and re.search(r'(?<![\w.])R\.(?:%s)\b' % R_TYPES, text):
            need.add(pkg.group(1))
    return {p for p in need if p and not p.startswith('android') and p not in held}


def main():
    known = framework_attrs()
    lib_dirs = []
    for aar in sorted(glob.glob(os.path.join(aars, '*'))):
        res = os.path.join(aar, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dest = os.path.join(libs_res, os.path.basename(aar))
        if not os.path.isdir(dest):
            fix_library_res(res, dest, known)
        lib_dirs.append(dest)
    res_dirs = [copy_app_res()]

    # Pin the first commit's R.java numbers to the resources of their names.
    shutil.rmtree(gen_res, ignore_errors=True)
    os.makedirs(os.path.join(gen_res, 'values'))
    defined = defined_names(res_dirs + lib_dirs)
    pins = sorted((v, t, n) for (t, n), v in first_commit_ids().items() if (t, n) in defined)
    with open(os.path.join(gen_res, 'values/public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for v, t, n in pins:
            f.write('    <public type="%s" name="%s" id="0x%08x" />\n' % (t, n, v))
        f.write('</resources>\n')

    held = {os.path.relpath(os.path.dirname(p), src).replace('/', '.')
            for p in glob.glob(os.path.join(src, '**/R.java'), recursive=True)}
    packages = r_packages(held)
    for aar in glob.glob(os.path.join(aars, '*/AndroidManifest.xml')):
        m = re.search(r'package="([\w.]+)"', open(aar, encoding='utf-8').read())
        if m and m.group(1) not in held and os.path.isdir(os.path.join(os.path.dirname(aar), 'res')):
            packages.add(m.group(1))
    packages.discard('com.veldanix')

    shutil.rmtree(gen_src, ignore_errors=True)
    os.makedirs(gen_src)
    apk = os.path.join(build, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-J', gen_src, '-F', apk, '--extra-packages', ':'.join(sorted(packages))]
    for d in res_dirs + [gen_res] + lib_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stderr[-20000:])
        sys.exit('aapt failed')

    # android:lStar (API 31) is unknown to aapt 10; androidx.core reads X_android_lStar: alias it to X_lStar.
    for rj in glob.glob(os.path.join(gen_src, '**/R.java'), recursive=True):
        t = open(rj, encoding='utf-8').read()
        adds = ['        public static final int %s_android_lStar=%s;\n' % (m.group(1), m.group(2))
                for m in re.finditer(r'public static final int (\w+)_lStar\s*=\s*(\d+);', t)
                if not m.group(1).endswith('_android') and not re.search(r'\b%s_android_lStar\b' % m.group(1), t)]
        if adds:
            i = t.index('\n', t.index('public static final class styleable')) + 1
            t = t[:i] + ''.join(adds) + t[i:]
            open(rj, 'w', encoding='utf-8').write(t)
    add_navigation_ids()
    config = os.path.join(classes, 'com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.veldanix\n'
                % (apk, manifest))
        if os.path.isdir(assets):
            f.write('android_merged_assets=%s\n' % assets)


main()
