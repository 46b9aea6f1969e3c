#!/usr/bin/env python3
"""The Android resource step of the build (called by prepare.sh).

Copies each AAR's res/ into target/aar-res/<aar>/ in a form that Debian's aapt (aapt1, API-29 framework-res.apk)
reads, runs aapt over src/main/res and those copies, and writes com.prinelio.app.R plus one R class per library
package (from the library's R.txt, with the app's values), and the test_config.properties that Robolectric reads.
"""
import os, re, glob, shutil, subprocess, sys

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.prinelio.app'
MANIFEST = 'src/main/AndroidManifest.xml'
PUBLIC_ATTRS = set()
for p in ('scripts/framework29-public-attrs.txt',):
    if os.path.exists(p):
        PUBLIC_ATTRS = {l.strip() for l in open(p) if l.strip() and not l.startswith('#')}
        break


def qualifier_api(folder):
    m = re.search(r'-v(\d+)(?:$|-)', folder)
    return int(m.group(1)) if m else 0


def normalise(src, dst):
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value.strip()
    for folder in os.listdir(src):
        if qualifier_api(folder) > 29:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            sp, dp = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            os.makedirs(os.path.dirname(dp), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(sp, dp)
                continue
            s = open(sp, encoding='utf-8').read()
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), '@null'), s)
            if folder.startswith('values'):
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', s)
                s = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', s)
                s = re.sub(r'<font name="([^"]+)"[^>]*>([^<]*)</font>', r'<item type="font" name="\1">\2</item>', s)
                s = re.sub(r'<dimen name="([^"]+)">\s*([0-9.]+%)\s*</dimen>',
                           r'<item type="dimen" name="\1" format="fraction">\2</item>', s)
            if folder.startswith('layout'):
                s = re.sub(r'"@id/', '"@+id/', s)
            if PUBLIC_ATTRS:
                s = re.sub(r'\s(?:android:)([A-Za-z]+)="[^"]*"',
                           lambda m: m.group(0) if m.group(1) in PUBLIC_ATTRS else '', s)
                s = re.sub(r'<attr name="android:([A-Za-z]+)"\s*/>\s*',
                           lambda m: m.group(0) if m.group(1) in PUBLIC_ATTRS else '', s)
                s = re.sub(r'<item name="android:([A-Za-z]+)">[^<]*</item>\s*',
                           lambda m: m.group(0) if m.group(1) in PUBLIC_ATTRS else '', s)
            open(dp, 'w', encoding='utf-8').write(s)


def read_rtxt(path):
    syms = []
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            syms.append((parts[0], parts[1], parts[2], parts[3].strip()))
    return syms


def write_r(package, symbols, out):
    by_type = {}
    for kind, typ, name, value in symbols:
        by_type.setdefault(typ, {})[name] = (kind, value)
    lines = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(by_type):
        lines.append('  public static final class %s {' % typ)
        for name in sorted(by_type[typ]):
            kind, value = by_type[typ][name]
            if kind == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def main():
    res_dirs, libs = [], []
    for d in sorted(glob.glob(os.path.join(T, 'aar', '*'))):
        n = os.path.basename(d)
        pkg = None
        if os.path.exists(os.path.join(d, 'AndroidManifest.xml')):
            m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
            pkg = m and m.group(1)
        if os.path.exists(os.path.join(d, 'R.txt')) and pkg:
            libs.append((pkg, os.path.join(d, 'R.txt')))
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            dst = os.path.join(T, 'aar-res', n)
            stamp = dst + '.done'
            if not os.path.exists(stamp):
                shutil.rmtree(dst, ignore_errors=True)
                os.makedirs(dst)
                normalise(os.path.join(d, 'res'), dst)
                open(stamp, 'w').close()
            res_dirs.append(dst)
    rdir, tdir = os.path.join(T, 'generated-sources', 'r'), os.path.join(T, 'r-txt')
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir); os.makedirs(tdir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-S', 'src/main/res']
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', rdir, '--output-text-symbols', tdir, '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    app = {(typ, name): (kind, value) for kind, typ, name, value in read_rtxt(os.path.join(tdir, 'R.txt'))}
    per_package = {}
    for pkg, rtxt in libs:
        if pkg == APP_PACKAGE:
            continue
        syms = per_package.setdefault(pkg, {})
        for kind, typ, name, value in read_rtxt(rtxt):
            if (typ, name) in app:
                kind, value = app[(typ, name)]
            elif typ == 'styleable' and name.endswith('_android_lStar') and \
                    (typ, name.replace('_android_lStar', '_lStar')) in app:
                kind, value = app[(typ, name.replace('_android_lStar', '_lStar'))]
            syms[(typ, name)] = (kind, typ, name, value)
    for pkg, syms in per_package.items():
        write_r(pkg, syms.values(), rdir)
    # the app's own R gets the same lStar alias
    ar = os.path.join(rdir, *APP_PACKAGE.split('.'), 'R.java')
    s = open(ar).read()
    s = re.sub(r'(public static final int ColorStateListItem_lStar=(\w+);)',
               r'\1\n        public static final int ColorStateListItem_android_lStar=\2;', s)
    open(ar, 'w').write(s)
    base = os.getcwd()
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, MANIFEST))
        f.write('android_resource_apk=%s\n' % os.path.join(base, T, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


main()
