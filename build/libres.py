#!/usr/bin/env python3
"""Copies each unpacked AAR's res/ into target/libres/<aar>/ in a form Debian's aapt 1 reads.

aapt 1 (Android 10) rejects some newer syntax of library resources:
  <macro> (material) is inlined and removed; <id name=.../> in values becomes <item type="id" .../>;
  <dimen>30%</dimen> becomes <item type="dimen">; an android: attr declared with a format inside a
  declare-styleable is reduced to a plain reference; "@id/ becomes "@+id/ outside values.
Usage: libres.py <unpacked-aars-dir> <out-dir>
"""
import os, re, shutil, sys

src_root, out_root = sys.argv[1], sys.argv[2]
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)


def fix_values(text, macros):
    text = MACRO.sub('', text)
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

    def styleable(m):
        body = m.group(2)
        seen = set()

        def attr(a):
            name = a.group(1)
            if name.startswith('android:'):
                if name in seen:
                    return ''
                seen.add(name)
                return '<attr name="%s"/>' % name
            return a.group(0)
        body = re.sub(r'<attr\b[^>]*?name="(android:[^"]+)"[^>]*?/>', attr, body)
        body = re.sub(r'<attr\b[^>]*?name="(android:[^"]+)"[^>/]*>.*?</attr>', attr, body, flags=re.S)
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)


for aar in sorted(os.listdir(src_root)):
    res = os.path.join(src_root, aar, 'res')
    if not os.path.isdir(res):
        continue
    macros = {}
    for dirpath, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                for m in MACRO.finditer(open(os.path.join(dirpath, f), encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2).strip()
    out = os.path.join(out_root, aar)
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(res):
        folder = os.path.basename(dirpath)
        target = os.path.join(out, os.path.relpath(dirpath, res))
        os.makedirs(target, exist_ok=True)
        for f in files:
            path = os.path.join(dirpath, f)
            if not f.endswith('.xml'):
                shutil.copy(path, target)
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = fix_values(text, macros)
            else:
                for name, value in macros.items():
                    text = text.replace('@macro/' + name, value)
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(target, f), 'w', encoding='utf-8').write(text)
