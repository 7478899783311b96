#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that exists (in src/main/res or a library's
res) and that com/lib/core/ResourceIds.java or com/lib/widget/R$*.java holds keeps that holder's
number. Ids are declared in values/ids.xml as aapt 1 asks. Run by build/prepare.sh before aapt.
aapt 1 demands that attr be the package's first type (0x7f01), where the holders put anim: attr and
anim are left to aapt, and the code reads anim ids from R."""
import glob, os, re

SRC = 'src/main/java'
RES = 'src/main/res'
LIBRES = 'target/libres'

pinned = {}
cur = None
for line in open(os.path.join(SRC, 'com/lib/core/ResourceIds.java'), encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        cur = m.group(1)
    m = re.match(r'\s*public static int (\w+)\s*=\s*(\d+)\s*;', line)
    if m and cur:
        pinned[(cur, m.group(1))] = int(m.group(2))
for path in glob.glob(os.path.join(SRC, 'com/lib/widget/R$*.java')):
    kind = path.split('$')[1][:-5]
    if kind == 'styleable':
        continue
    for m in re.finditer(r'public static int (\w+)\s*=\s*(\d+)\s*;', open(path, encoding='utf-8').read()):
        pinned[(kind, m.group(1))] = int(m.group(2))

existing = set()
VALUE = re.compile(r'<(string|color|dimen|style|attr|bool|integer|plurals|array|string-array|integer-array|declare-styleable|item)\b([^>]*)>')
for root in [RES, 'stubs/res'] + sorted(glob.glob(os.path.join(LIBRES, '*'))):
    for path in glob.glob(os.path.join(root, '*', '*')):
        folder = os.path.basename(os.path.dirname(path)).split('-')[0]
        name = os.path.basename(path).split('.')[0]
        if folder != 'values':
            existing.add((folder, name))
            if path.endswith('.xml') and folder in ('layout', 'menu'):
                for i in re.findall(r'"@\+id/(\w+)"', open(path, encoding='utf-8').read()):
                    existing.add(('id', i))
            continue
        if os.path.basename(path) == 'public.xml':
            continue
        for tag, attrs in VALUE.findall(open(path, encoding='utf-8').read()):
            m = re.search(r'\bname="([^"]+)"', attrs)
            if not m:
                continue
            kind = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if tag == 'item':
                t = re.search(r'\btype="(\w+)"', attrs)
                if not t:
                    continue
                kind = t.group(1)
            if tag == 'declare-styleable':
                continue
            existing.add((kind, m.group(1).replace('.', '_').replace(':', '_')))

names = {}
for root in [RES, 'stubs/res'] + sorted(glob.glob(os.path.join(LIBRES, '*'))):
    for path in glob.glob(os.path.join(root, 'values*', '*.xml')):
        for m in re.finditer(r'<style\b[^>]*\bname="([^"]+)"', open(path, encoding='utf-8').read()):
            names[('style', m.group(1).replace('.', '_'))] = m.group(1)

ids = sorted(n for (k, n) in pinned if k == 'id')
public = ['<?xml version="1.0" encoding="utf-8"?>',
          '<!-- Written by build/public_ids.py from ResourceIds.java and com/lib/widget/R$*.java. -->',
          '<resources>']
for (kind, name), value in sorted(pinned.items(), key=lambda kv: kv[1]):
    if kind in ('anim', 'attr'):
        continue
    if kind == 'id' or (kind, name) in existing:
        public.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, names.get((kind, name), name), value))
public.append('</resources>')
os.makedirs(os.path.join(RES, 'values'), exist_ok=True)


def write(path, lines):
    text = '\n'.join(lines) + '\n'
    if not os.path.exists(path) or open(path, encoding='utf-8').read() != text:
        open(path, 'w', encoding='utf-8').write(text)


write(os.path.join(RES, 'values', 'public.xml'), public)
write(os.path.join(RES, 'values', 'ids.xml'),
      ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Written by build/public_ids.py: the ids that public.xml pins. -->', '<resources>']
      + ['    <item type="id" name="%s"/>' % n for n in ids] + ['</resources>'])
