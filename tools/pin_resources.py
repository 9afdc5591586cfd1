#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that res/ defines to the number that
com.dalrerel.bong.R gives it, so that the APK that aapt makes agrees with the code's tables.
Run after adding or renaming a resource: python3 tools/pin_resources.py"""
import os, re, sys
import xml.etree.ElementTree as ET

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
res = os.path.join(top, 'src/main/res')
r_java = os.path.join(top, 'src/main/java/com/dalrerel/bong/R.java')

ids, kind = {}, None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and kind != 'styleable':
        ids[(kind, m.group(1))] = int(m.group(2), 0)

defined = set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'attr': 'attr', 'drawable': 'drawable'}
for folder in sorted(os.listdir(res)):
    kind = folder.split('-')[0]
    for name in sorted(os.listdir(os.path.join(res, folder))):
        path = os.path.join(res, folder, name)
        if kind == 'values':
            if name == 'public.xml':
                continue
            for el in ET.parse(path).getroot().iter():
                tag = el.get('type') if el.tag == 'item' else el.tag
                if tag in VALUE_TAGS and el.get('name') and not el.get('name').startswith('android:'):
                    defined.add((VALUE_TAGS.get(tag, tag), el.get('name')))
                elif el.tag == 'item' and tag == 'id':
                    defined.add(('id', el.get('name')))
        else:
            defined.add((kind, name.split('.')[0]))
            if name.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                defined.update(('id', i) for i in re.findall(r'"@\+id/(\w+)"', text))

rows, unknown = [], []
for kind, name in sorted(defined, key=lambda k: ids.get((k[0], k[1].replace('.', '_')), 0)):
    number = ids.get((kind, name.replace('.', '_')))
    if number is None:
        unknown.append('%s/%s' % (kind, name))
    else:
        rows.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, number))
with open(os.path.join(res, 'values/public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/pin_resources.py from '
              'com.dalrerel.bong.R: do not edit by hand. -->\n<resources>\n%s\n</resources>\n' % '\n'.join(rows))
if unknown:
    sys.exit('not in R.java (give them a number there first): ' + ', '.join(unknown))
