#!/usr/bin/env python3
"""Unpack the build's AARs and compile all resources with Debian's aapt (aapt1).

Called by the Maven build after dependency:copy-dependencies has put the AARs
into target/aars/ (and, optionally, the test-only ones into another folder).

For each AAR:
  * classes.jar and libs/*.jar are extracted into --classes (--test-classes for
    the AARs of --test-aars);
  * res/ is copied, filtered so that aapt1 (Android 10, framework API 29)
    accepts it, into <--work>/<aar file name>/res;
  * the package name is read from its AndroidManifest.xml.
Then aapt runs once over the app's res and every filtered AAR res, writing
R.java for the app and for each library package into --gen, and the resources
package into --apk.

Work is skipped when the inputs have not changed (state in <--work>/.state.json).
Standard library only.
"""
import argparse
import collections
import concurrent.futures
import hashlib
import io
import json
import os
import re
import shutil
import subprocess
import sys
import time
import xml.etree.ElementTree as ET
import zipfile

ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'
A = '{%s}' % ANDROID_NS
FRAMEWORK_APK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29
PLACEHOLDER_FORMAT = 'reference|string|integer|boolean|color|float|dimension|fraction'
STATE_VERSION = 2

for _p, _u in (('android', ANDROID_NS), ('aapt', AAPT_NS),
               ('app', 'http://schemas.android.com/apk/res-auto'),
               ('tools', 'http://schemas.android.com/tools'),
               ('xliff', 'urn:oasis:names:tc:xliff:document:1.2')):
    ET.register_namespace(_p, _u)

# Folder types aapt1 knows; anything else in an AAR is left out.
RES_TYPES = {'anim', 'animator', 'color', 'drawable', 'font', 'interpolator',
             'layout', 'menu', 'mipmap', 'raw', 'transition', 'values', 'xml'}

FW_REF = re.compile(r'[@?]\+?android:(?:([a-z\-]+)/)?([A-Za-z0-9_.$]+)')
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
MACRO_DEF = re.compile(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>')
ANDROID_ATTR_USE = re.compile(r'\sandroid:([A-Za-z_]+)\s*=')
PKG_RE = re.compile(r'<manifest\b[^>]*?\spackage\s*=\s*"([^"]+)"', re.S)


def log(msg):
    print('[aar-res] ' + msg, flush=True)


# ---------------------------------------------------------------- framework

def framework_public(work):
    """{type: set(name)} of the public resources of API 29's framework-res."""
    st = os.stat(FRAMEWORK_APK)
    key = '%d-%d' % (st.st_size, st.st_mtime_ns)
    cache = os.path.join(work, '.framework-public.json')
    try:
        with open(cache) as f:
            data = json.load(f)
        if data.get('key') == key:
            return {t: set(n) for t, n in data['public'].items()}
    except (OSError, ValueError):
        pass
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_APK],
                         stdout=subprocess.PIPE, check=True).stdout.decode('utf-8', 'replace')
    pub = {}
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:([a-z\-]+)/([^:\s]+): flags=0x([0-9a-f]+)', out):
        if int(m.group(3), 16) & 0x40000000:
            pub.setdefault(m.group(1), set()).add(m.group(2))
    os.makedirs(work, exist_ok=True)
    with open(cache, 'w') as f:
        json.dump({'key': key, 'public': {t: sorted(n) for t, n in pub.items()}}, f)
    return pub


# ---------------------------------------------------------------- filtering

FW = {}
MACROS = {}


def _init_worker(fw, macros):
    FW.clear()
    FW.update(fw)
    MACROS.clear()
    MACROS.update(macros)


def fw_has(typ, name):
    return name in FW.get(typ, ())


def fw_refs_ok(text):
    """False if text refers to a framework resource that API 29 lacks (or keeps private)."""
    if not text or 'android:' not in text:
        return True
    for m in FW_REF.finditer(text):
        typ = m.group(1) or 'attr'
        if not fw_has(typ, m.group(2)):
            return False
    return True


def sub_macros(text):
    if text and '@macro/' in text:
        for _ in range(5):  # macros may name macros
            new = MACRO_REF.sub(lambda m: MACROS.get(m.group(1), m.group(0)), text)
            if new == text:
                break
            text = new
    return text


def folder_api(folder):
    for q in folder.split('-')[1:]:
        m = re.fullmatch(r'v(\d+)', q)
        if m:
            return int(m.group(1))
    return 0


def filter_values(data, stats):
    root = ET.fromstring(data)
    if root.tag != 'resources':
        return data
    for el in root.iter():
        if el.text:
            el.text = sub_macros(el.text)
        for k, v in el.attrib.items():
            if '@macro/' in v:
                el.set(k, sub_macros(v))
    drop = []
    placeholders = set()
    for el in list(root):
        tag = el.tag
        if not isinstance(tag, str):
            continue
        if tag == 'macro':
            drop.append(el)
            continue
        if tag == 'id':
            # <id name="x"/> is aapt2 syntax
            el.tag = 'item'
            name = el.get('name')
            el.attrib.clear()
            el.set('type', 'id')
            el.set('name', name)
            el.text = None
            stats['id'] += 1
            continue
        if tag == 'dimen' and el.text and el.text.strip().endswith('%'):
            # aapt1 takes no percent in a dimen: keep it as a fraction-valued dimen
            el.tag = 'item'
            el.set('type', 'dimen')
            el.set('format', 'fraction')
            stats['percent'] += 1
            continue
        if tag == 'declare-styleable':
            seen = set()
            for attr in list(el):
                name = attr.get('name', '')
                if name in seen:
                    el.remove(attr)
                    stats['dup-attr'] += 1
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    if not fw_has('attr', name[8:]):
                        # keep the slot (and the R.styleable index name) with a local attr
                        # named android_<name>, which nothing sets
                        local = 'android_' + name[8:]
                        attr.attrib.clear()
                        attr.set('name', local)
                        for c in list(attr):
                            attr.remove(c)
                        if local not in placeholders:
                            placeholders.add(local)
                            attr.set('format', PLACEHOLDER_FORMAT)
                        stats['fw-attr-slot'] += 1
                        continue
                    if 'format' in attr.attrib:
                        del attr.attrib['format']
                        stats['fw-format'] += 1
                    for c in list(attr):
                        attr.remove(c)
            continue
        if tag == 'style':
            parent = el.get('parent')
            if parent and not fw_refs_ok(parent if parent.startswith(('@', '?')) else '@' + parent.replace('android:', 'android:style/', 1)):
                del el.attrib['parent']
                stats['fw-parent'] += 1
            for item in list(el):
                name = item.get('name', '')
                if (name.startswith('android:') and not fw_has('attr', name[8:])) or not fw_refs_ok(item.text):
                    el.remove(item)
                    stats['fw-item'] += 1
            continue
        if tag == 'attr' and el.get('name', '').startswith('android:') and not fw_has('attr', el.get('name')[8:]):
            drop.append(el)
            stats['fw-attr'] += 1
            continue
        if not fw_refs_ok(''.join(el.itertext())):
            drop.append(el)
            stats['fw-value'] += 1
            continue
    for el in drop:
        root.remove(el)
    return ET.tostring(root, encoding='utf-8', xml_declaration=True)


def filter_xml_file(data, rtype, base, stats, extra):
    """Layouts, drawables, colors, ... . extra collects (type, name, bytes) of inline resources."""
    text = data.decode('utf-8', 'replace')
    need = ('@id/' in text or '@macro/' in text or AAPT_NS in text
            or any(not fw_has('attr', n) for n in ANDROID_ATTR_USE.findall(text))
            or not fw_refs_ok(text))
    if not need:
        return data
    root = ET.fromstring(data)
    counter = [0]

    def fix(el):
        for k in list(el.attrib):
            v = el.attrib[k]
            if k.startswith(A) and not fw_has('attr', k[len(A):]):
                del el.attrib[k]
                stats['fw-attr'] += 1
                continue
            if '@macro/' in v:
                v = sub_macros(v)
                stats['macro'] += 1
            if v.startswith('@id/'):
                v = '@+id/' + v[4:]
                stats['fwd-id'] += 1
            if not fw_refs_ok(v):
                del el.attrib[k]
                stats['fw-value'] += 1
                continue
            el.set(k, v)
        for child in list(el):
            if child.tag == '{%s}attr' % AAPT_NS:
                # aapt2's inline resource: move the child into its own file
                attr = child.get('name', '')
                inner = [c for c in child if isinstance(c.tag, str)]
                el.remove(child)
                if not inner:
                    continue
                if attr.startswith('android:'):
                    key = A + attr[8:]
                elif ':' in attr:
                    key = '{http://schemas.android.com/apk/res-auto}' + attr.split(':', 1)[1]
                else:
                    key = '{http://schemas.android.com/apk/res-auto}' + attr
                name = '%s__inline%d' % (base, counter[0])
                counter[0] += 1
                sub = inner[0]
                fix(sub)
                extra.append((rtype, name, sub))
                el.set(key, '@%s/%s' % (rtype, name))
                stats['inline'] += 1
            elif isinstance(child.tag, str):
                fix(child)
    fix(root)
    return ET.tostring(root, encoding='utf-8', xml_declaration=True)


def filter_res(files, out, label, nav_to_xml=False):
    """Write the filtered res/ of `files` ((folder, file name, read()) triples) into out/res,
    replacing out. With nav_to_xml, navigation/ graphs go to xml/ (aapt1 knows no navigation/)."""
    stats = collections.defaultdict(int)
    nav = set()
    tmp = out + '.tmp'
    shutil.rmtree(tmp, ignore_errors=True)
    for folder, fname, read in files:
        q = folder.split('-')
        if nav_to_xml and q[0] == 'navigation':
            folder = '-'.join(['xml'] + q[1:])
            if fname.endswith('.xml'):
                nav.add(fname[:-4])
        rtype = folder.split('-')[0]
        if rtype not in RES_TYPES:
            stats['skip-dir'] += 1
            continue
        if folder_api(folder) > MAX_API:
            stats['skip-api'] += 1
            continue
        data = read()
        extra = []
        if fname.endswith('.xml'):
            if nav_to_xml and b'@navigation/' in data:
                data = data.replace(b'@navigation/', b'@xml/')
            try:
                if rtype == 'values':
                    data = filter_values(data, stats)
                else:
                    data = filter_xml_file(data, rtype, fname[:-4], stats, extra)
            except ET.ParseError as e:
                print('[aar-res] %s: %s/%s: %s (kept as is)' % (label, folder, fname, e), file=sys.stderr)
        d = os.path.join(tmp, 'res', folder)
        os.makedirs(d, exist_ok=True)
        if nav_to_xml and os.path.exists(os.path.join(d, fname)):
            raise SystemExit('aar-res: %s: %s/%s twice (navigation/ goes to xml/)' % (label, folder, fname))
        with open(os.path.join(d, fname), 'wb') as f:
            f.write(data)
        for typ, name, el in extra:
            with open(os.path.join(d, name + '.xml'), 'wb') as f:
                f.write(ET.tostring(el, encoding='utf-8', xml_declaration=True))
    shutil.rmtree(out, ignore_errors=True)
    if os.path.isdir(tmp):
        os.rename(tmp, out)
    return dict(stats), sorted(nav)


def filter_aar(job):
    """Worker: extract and filter one AAR's res/ into job['out']."""
    with zipfile.ZipFile(job['aar']) as z:
        files = []
        for info in z.infolist():
            parts = info.filename.split('/')
            if len(parts) == 3 and parts[0] == 'res' and parts[2]:
                files.append((parts[1], parts[2], lambda info=info: z.read(info)))
        stats, _ = filter_res(files, job['out'], os.path.basename(job['aar']))
    return job['aar'], stats


def stage_app_res(src, out):
    """The app's res/, filtered like the AARs' into out/res. Returns the navigation graph names."""
    files = []
    if src and os.path.isdir(src):
        for folder in sorted(os.listdir(src)):
            sp = os.path.join(src, folder)
            if os.path.isdir(sp):
                for fn in sorted(os.listdir(sp)):
                    fp = os.path.join(sp, fn)
                    if os.path.isfile(fp) and not fn.startswith('.'):
                        files.append((folder, fn, lambda fp=fp: open(fp, 'rb').read()))
    stats, nav = filter_res(files, out, 'app res', nav_to_xml=True)
    # aapt1 wants an id that public.xml pins declared in values, not only by an @+id
    values = os.path.join(out, 'res', 'values')
    pinned, declared = set(), set()
    for fn in (os.listdir(values) if os.path.isdir(values) else ()):
        with open(os.path.join(values, fn), encoding='utf-8', errors='replace') as f:
            text = f.read()
        for m in re.finditer(r'<(public|item)\b([^>]*)>', text):
            at = dict(re.findall(r'(\w+)\s*=\s*"([^"]*)"', m.group(2)))
            if at.get('type') == 'id' and 'name' in at:
                (pinned if m.group(1) == 'public' else declared).add(at['name'])
    if pinned - declared:
        with open(os.path.join(values, 'aar-res-pinned-ids.xml'), 'w', encoding='utf-8') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join(
                '    <item type="id" name="%s"/>\n' % n for n in sorted(pinned - declared)) + '</resources>\n')
        stats['pinned-id'] = len(pinned - declared)
    if any(stats.values()):
        log('app res: ' + ', '.join('%s %d' % kv for kv in sorted(stats.items()) if kv[1]))
    return nav


# ---------------------------------------------------------------- classes

def extract_classes(aar, dest):
    """Extract classes.jar and libs/*.jar of an AAR into dest. Returns one file written."""
    marker = None
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist()
                if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in sorted(jars):
            with zipfile.ZipFile(io.BytesIO(z.read(j))) as jz:
                for info in jz.infolist():
                    n = info.filename
                    if n.endswith('/') or n == 'META-INF/MANIFEST.MF' or n.endswith('module-info.class'):
                        continue
                    if n.startswith('META-INF/') and n.upper().endswith(('.SF', '.RSA', '.DSA', '.EC')):
                        continue
                    if '..' in n.split('/') or n.startswith('/'):
                        continue
                    p = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    data = jz.read(info)
                    if n.startswith('META-INF/services/') and os.path.exists(p):
                        # several jars may name providers of one service: keep them all
                        with open(p, 'rb') as f:
                            lines = f.read().splitlines()
                        data = b'\n'.join(dict.fromkeys(lines + data.splitlines())) + b'\n'
                    with open(p, 'wb') as f:
                        f.write(data)
                    if marker is None or n.endswith('.class') and not marker.endswith('.class'):
                        marker = n
    return marker


# ---------------------------------------------------------------- helpers

def aar_scan(aar):
    """Package name and macros of an AAR (read without filtering)."""
    pkg, macros, rtxt = None, {}, None
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if 'R.txt' in names:
            rtxt = z.read('R.txt').decode('utf-8', 'replace')
        if 'AndroidManifest.xml' in names:
            m = PKG_RE.search(z.read('AndroidManifest.xml').decode('utf-8', 'replace'))
            if m:
                pkg = m.group(1)
        for n in names:
            if n.startswith('res/values') and n.endswith('.xml'):
                t = z.read(n).decode('utf-8', 'replace')
                if '<macro' in t:
                    macros.update(MACRO_DEF.findall(t))
        has_res = any(n.startswith('res/') and not n.endswith('/') for n in names)
    return pkg, {k: v.strip() for k, v in macros.items()}, has_res, rtxt


def stat_key(path):
    st = os.stat(path)
    return [st.st_size, st.st_mtime_ns]


def tree_key(paths):
    h = hashlib.sha1()
    for p in paths:
        if not p or not os.path.exists(p):
            h.update(b'-')
            continue
        if os.path.isfile(p):
            h.update(('%s %s\n' % (p, stat_key(p))).encode())
            continue
        for dp, dns, fns in sorted(os.walk(p)):
            dns.sort()
            for fn in sorted(fns):
                fp = os.path.join(dp, fn)
                h.update(('%s %s\n' % (fp, stat_key(fp))).encode())
    return h.hexdigest()


def list_aars(d):
    if not d or not os.path.isdir(d):
        return []
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar'))


def add_navigation_class(r_java, nav):
    """Give R a `navigation` class for the graphs compiled as xml."""
    with open(r_java, encoding='utf-8') as f:
        src = f.read()
    m = re.search(r'^ *public static final class xml \{(.*?)\n    \}', src, re.S | re.M)
    if not m:
        return
    fields = []
    for name in nav:
        fm = re.search(r'\n(\s*public static (?:final )?int %s=0x[0-9a-f]+;)' % re.escape(name), m.group(1))
        if fm:
            fields.append(fm.group(1))
    cls = '    public static final class navigation {\n' + '\n'.join(fields) + '\n    }\n'
    src = src[:m.start()] + cls + src[m.start():]
    with open(r_java, 'w', encoding='utf-8') as f:
        f.write(src)


# ---------------------------------------------------------------- R classes

def parse_rtxt(text):
    """R.txt lines -> {(type, name): (java type, value)}."""
    out = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4 and parts[0] in ('int', 'int[]'):
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_r_java(path, pkg, wanted, table):
    """R for a library package: the names of its R.txt, the values of the app's table.
    Returns how many names the table lacks (written as 0 or an empty array)."""
    missing = 0
    by_type = {}
    for (typ, name), (jt, _) in wanted.items():
        got = table.get((typ, name))
        if got is None or got[0] != jt:
            missing += 1
            got = (jt, '{ }' if jt == 'int[]' else '0')
        by_type.setdefault(typ, []).append((name, got))
    lines = ['/* Written by scripts/aar-res.py from the resource table. */',
             'package %s;' % pkg, '', 'public final class R {', '    private R() {}']
    for typ in sorted(by_type):
        lines.append('    public static final class %s {' % typ)
        lines.append('        private %s() {}' % typ)
        for name, (jt, val) in sorted(by_type[typ]):
            if jt == 'int[]':
                lines.append('        public static final int[] %s = %s;' % (name, val))
            else:
                lines.append('        public static int %s = %s;' % (name, val))
        lines.append('    }')
    lines.append('}')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
    return missing


# ---------------------------------------------------------------- main

def main():
    ap = argparse.ArgumentParser(description=__doc__.split('\n')[0])
    ap.add_argument('--aars', required=True, help='folder of the AARs (*.aar)')
    ap.add_argument('--test-aars', help='folder of the test-only AARs')
    ap.add_argument('--app-res', help='the app res folder (may be missing)')
    ap.add_argument('--manifest', required=True, help='the app AndroidManifest.xml')
    ap.add_argument('--gen', required=True, help='folder for R.java files')
    ap.add_argument('--apk', required=True, help='resources package to write (.ap_)')
    ap.add_argument('--classes', help='extract classes.jar and libs/*.jar of --aars here')
    ap.add_argument('--test-classes', help='extract classes of --test-aars here')
    ap.add_argument('--test-gen', help='R.java of packages that only test AARs have go here (default: --gen)')
    ap.add_argument('--work', default='target/aar-res', help='filtered res and state (default target/aar-res)')
    ap.add_argument('--exclude-package', action='append', default=['io.github.brarotro.kotoseform'],
                    help='package to make no R for (repeatable)')
    ap.add_argument('--text-symbols', help='also copy the app R.txt into this folder')
    ap.add_argument('--full-library-r', action='store_true',
                    help="let aapt write each library R with the whole table (--extra-packages; slow, "
                         "large) instead of the symbols of the library's own R.txt")
    ap.add_argument('-j', '--jobs', type=int, default=os.cpu_count() or 2)
    ap.add_argument('--force', action='store_true', help='redo everything')
    a = ap.parse_args()

    t0 = time.time()
    work = a.work
    os.makedirs(work, exist_ok=True)
    state_file = os.path.join(work, '.state.json')
    try:
        with open(state_file) as f:
            state = json.load(f)
        if state.get('version') != STATE_VERSION:
            state = {}
    except (OSError, ValueError):
        state = {}
    if a.force:
        state = {}
    entries = state.setdefault('aars', {})
    with open(os.path.abspath(__file__), 'rb') as f:
        script_hash = hashlib.sha1(f.read()).hexdigest()

    fw = framework_public(work)
    fw_hash = hashlib.sha1(json.dumps({t: sorted(n) for t, n in fw.items()}, sort_keys=True).encode()).hexdigest()

    main_aars = list_aars(a.aars)
    # the test folder may hold every AAR of the test class path: keep those the main folder lacks
    main_names = {os.path.basename(p) for p in main_aars}
    test_aars = [p for p in list_aars(a.test_aars) if os.path.basename(p) not in main_names]
    all_aars = [(p, False) for p in main_aars] + [(p, True) for p in test_aars]
    if not main_aars:
        log('warning: no AAR in %s' % a.aars)

    # 1. package names, macros and R.txt (re-read only for changed AARs)
    rtxt_dir = os.path.join(work, '.rtxt')
    names = {}
    for p, test in all_aars:
        name = os.path.basename(p)[:-4]
        if name in names:
            raise SystemExit('aar-res: two AARs named %s' % name)
        names[name] = p
        e = entries.get(name)
        sk = stat_key(p)
        if not e or e.get('stat') != sk or e.get('path') != os.path.abspath(p):
            pkg, macros, has_res, rtxt = aar_scan(p)
            entries[name] = e = {'stat': sk, 'path': os.path.abspath(p), 'pkg': pkg,
                                 'macros': macros, 'has_res': has_res, 'rtxt': rtxt is not None}
            if rtxt is not None:
                os.makedirs(rtxt_dir, exist_ok=True)
                with open(os.path.join(rtxt_dir, name + '.txt'), 'w', encoding='utf-8') as f:
                    f.write(rtxt)
        e['test'] = test
    for name in list(entries):
        if name not in names:
            shutil.rmtree(os.path.join(work, name), ignore_errors=True)
            if os.path.exists(os.path.join(rtxt_dir, name + '.txt')):
                os.remove(os.path.join(rtxt_dir, name + '.txt'))
            del entries[name]
    macros = {}
    for name in sorted(entries):
        macros.update(entries[name]['macros'])
    ctx = hashlib.sha1(('%s %s %s' % (script_hash, fw_hash, json.dumps(macros, sort_keys=True))).encode()).hexdigest()

    # 2. classes
    n_cls = 0
    for p, test in all_aars:
        dest = a.test_classes if test else a.classes
        if not dest:
            continue
        name = os.path.basename(p)[:-4]
        e = entries[name]
        ck = [e['stat'], os.path.abspath(dest)]
        marker = e.get('classes_marker')
        if e.get('classes_key') == ck and (marker is None or os.path.exists(os.path.join(dest, marker))):
            continue
        e['classes_marker'] = extract_classes(p, dest)
        e['classes_key'] = ck
        n_cls += 1

    # 3. resources
    jobs = []
    for name, e in sorted(entries.items()):
        out = os.path.join(work, name)
        if not e['has_res']:
            e['res_key'] = None
            continue
        rk = [e['stat'], ctx]
        if e.get('res_key') != rk or not os.path.isdir(os.path.join(out, 'res')):
            e['res_key'] = None
            jobs.append({'aar': e['path'], 'out': out, 'name': name})
    totals = {}
    if jobs:
        if a.jobs > 1 and len(jobs) > 1:
            with concurrent.futures.ProcessPoolExecutor(min(a.jobs, len(jobs)), initializer=_init_worker,
                                                        initargs=(fw, macros)) as ex:
                results = list(ex.map(filter_aar, jobs))
        else:
            _init_worker(fw, macros)
            results = [filter_aar(j) for j in jobs]
        by_path = {j['aar']: j['name'] for j in jobs}
        for aar, stats in results:
            entries[by_path[aar]]['res_key'] = [entries[by_path[aar]]['stat'], ctx]
            for k, v in stats.items():
                totals[k] = totals.get(k, 0) + v
    state['version'] = STATE_VERSION
    with open(state_file, 'w') as f:
        json.dump(state, f)
    t1 = time.time()
    log('%d AARs (%d test), classes from %d, res filtered for %d in %.1fs%s' % (
        len(all_aars), len(test_aars), n_cls, len(jobs), t1 - t0,
        (': ' + ', '.join('%s %d' % kv for kv in sorted(totals.items()) if kv[1])) if totals else ''))

    # 4. aapt
    app_pkg = None
    with open(a.manifest, encoding='utf-8') as f:
        m = PKG_RE.search(f.read())
        if m:
            app_pkg = m.group(1)
    res_dirs = [os.path.join(work, n, 'res') for n, e in sorted(entries.items()) if e['has_res'] and not e['test']]
    res_dirs += [os.path.join(work, n, 'res') for n, e in sorted(entries.items()) if e['has_res'] and e['test']]
    res_dirs = [d for d in res_dirs if os.path.isdir(d)]
    excluded = set(a.exclude_package) | {app_pkg}
    pkgs, test_pkgs = [], []
    for n, e in sorted(entries.items()):
        pk = e['pkg']
        if not pk or pk in excluded or pk in pkgs:
            continue
        (test_pkgs if e['test'] else pkgs).append(pk)
    test_pkgs = [p for p in dict.fromkeys(test_pkgs) if p not in pkgs]

    # the app's assets (src/main/assets beside res/) go into the same package
    assets = os.path.join(os.path.dirname(os.path.abspath(a.app_res)), 'assets') if a.app_res else None
    app_res_key = tree_key([a.app_res, a.manifest, assets])
    aapt_key = [ctx, app_res_key, [[n, e['stat']] for n, e in sorted(entries.items())], a.gen, a.apk,
                a.test_gen, a.text_symbols, a.full_library_r]
    outputs_ok = os.path.isfile(a.apk) and app_pkg and os.path.isfile(
        os.path.join(a.gen, *app_pkg.split('.'), 'R.java'))
    if state.get('aapt_key') == aapt_key and outputs_ok and not jobs:
        log('resources up to date (%.1fs)' % (time.time() - t0))
        return
    # the app's res and manifest go through the same filters
    app_macros = dict(macros)
    if a.app_res and os.path.isdir(a.app_res):
        for folder in os.listdir(a.app_res):
            if folder.startswith('values') and os.path.isdir(os.path.join(a.app_res, folder)):
                for fn in os.listdir(os.path.join(a.app_res, folder)):
                    with open(os.path.join(a.app_res, folder, fn), encoding='utf-8', errors='replace') as f:
                        app_macros.update((k, v.strip()) for k, v in MACRO_DEF.findall(f.read()))
    _init_worker(fw, app_macros)
    app_dir = os.path.join(work, '.app-res')
    nav = stage_app_res(a.app_res, app_dir)
    app_res = os.path.join(app_dir, 'res')
    with open(a.manifest, 'rb') as f:
        mdata = f.read()
    mstats = collections.defaultdict(int)
    fdata = filter_xml_file(mdata, 'manifest', 'AndroidManifest', mstats, [])
    manifest = a.manifest
    if fdata != mdata:
        manifest = os.path.join(work, 'AndroidManifest.xml')
        with open(manifest, 'wb') as f:
            f.write(fdata)
        log('manifest filtered into %s: %s' % (manifest, ', '.join('%s %d' % kv for kv in sorted(mstats.items()))))
    gen_tmp = a.gen.rstrip('/') + '.tmp'
    test_gen_tmp = a.test_gen.rstrip('/') + '.tmp' if a.test_gen else gen_tmp
    for d in {gen_tmp, test_gen_tmp}:
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    symbols = os.path.join(work, '.app-rtxt')
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(os.path.dirname(os.path.abspath(a.apk)), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--non-constant-id', '-J', gen_tmp, '-M', manifest]
    if app_res and os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if assets and os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK_APK, '--output-text-symbols', symbols]
    if a.full_library_r and pkgs + test_pkgs:
        cmd += ['--extra-packages', ':'.join(pkgs + test_pkgs)]
    cmd += ['-F', a.apk]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT)
    output = r.stdout.decode('utf-8', 'replace')
    if r.returncode != 0:
        sys.stderr.write(output)
        for d in {gen_tmp, test_gen_tmp}:
            shutil.rmtree(d, ignore_errors=True)
        state.pop('aapt_key', None)
        with open(state_file, 'w') as f:
            json.dump(state, f)
        raise SystemExit('aar-res: aapt failed (exit %d)' % r.returncode)
    if output.strip():
        sys.stderr.write(output)
    t2 = time.time()
    if nav and app_pkg:
        add_navigation_class(os.path.join(gen_tmp, *app_pkg.split('.'), 'R.java'), nav)
    with open(os.path.join(symbols, 'R.txt'), encoding='utf-8') as f:
        table = parse_rtxt(f.read())
    missing = 0
    for pk in pkgs + test_pkgs:
        dest = test_gen_tmp if pk in test_pkgs else gen_tmp
        path = os.path.join(dest, *pk.split('.'), 'R.java')
        if a.full_library_r:
            if pk in test_pkgs and dest != gen_tmp:
                src = os.path.join(gen_tmp, *pk.split('.'), 'R.java')
                os.makedirs(os.path.dirname(path), exist_ok=True)
                os.replace(src, path)
            continue
        wanted, has_res = {}, False
        for n, e in sorted(entries.items()):
            if e['pkg'] == pk:
                has_res = has_res or e['has_res']
                if e.get('rtxt'):
                    with open(os.path.join(rtxt_dir, n + '.txt'), encoding='utf-8') as f:
                        wanted.update(parse_rtxt(f.read()))
        if not wanted and has_res and not any(e['pkg'] == pk and e.get('rtxt') for e in entries.values()):
            wanted = table  # an AAR without R.txt: give it every symbol
        if not wanted:
            continue
        missing += write_r_java(path, pk, wanted, table)
    if a.text_symbols:
        os.makedirs(a.text_symbols, exist_ok=True)
        shutil.copyfile(os.path.join(symbols, 'R.txt'), os.path.join(a.text_symbols, 'R.txt'))
    for tmp, final in {(gen_tmp, a.gen), (test_gen_tmp, a.test_gen or a.gen)}:
        shutil.rmtree(final, ignore_errors=True)
        os.rename(tmp, final)
    state['aapt_key'] = aapt_key
    with open(state_file, 'w') as f:
        json.dump(state, f)
    log('aapt %.1fs; R for %s and %d library packages (%d library symbols not in the table, set to 0)'
        '; %s; total %.1fs' % (t2 - t1, app_pkg, len(pkgs) + len(test_pkgs), missing, a.apk, time.time() - t0))

if __name__ == '__main__':
    main()
