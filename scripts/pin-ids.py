#!/usr/bin/env python3
"""Pins the ids that the first commit's R classes hold: for each resource defined under src/main/res whose name one of
those R classes lists, writes a <public> entry with that id into src/main/res/values/public_<part>.xml (one file per
committed R class), so that aapt gives the resource the id the committed code was compiled with.
scripts/prepare.sh runs it before aapt."""
import os, re, glob
RES = 'src/main/res'
R_FILES = {  # part name -> committed R class
    'dub': 'com/sybelio/dub/R.java', 'regist': 'com/sybelio/regist/R.java', 'framework': 'com/sybelio/framework/R.java',
    'exoplayer': 'com/sybelio/exoplayer/R.java', 'library': 'com/sybelio/library/R.java',
    'im_module': 'com/sybelio/library/im_module/R.java', 'live_module': 'com/sybelio/library/live_module/R.java',
    'recordengine': 'com/sybelio/library/recordengine/R.java', 'mix': 'com/sybelio/mix/library/R.java',
    'multidex': 'com/sybelio/multidex/library/R.java', 'transcode': 'com/sybelio/audio/transcode/R.java',
    'share': 'com/common/share/library/R.java',
}
VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr', 'bool': 'bool',
               'integer': 'integer', 'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'plurals': 'plurals',
               'drawable': 'drawable', 'fraction': 'fraction'}

def defined():
    found = set()
    for d in glob.glob(RES + '/*'):
        base = os.path.basename(d).split('-')[0]
        for f in glob.glob(d + '/*'):
            name = os.path.basename(f).split('.')[0]
            text = open(f, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            if base == 'values':
                for m in re.finditer(r'<(\w[\w-]*)\s+[^>]*?name="([^"]+)"[^>]*?(?:type="(\w+)")?', text):
                    tag, n = m.group(1), m.group(2)
                    t = re.search(r'type="(\w+)"', m.group(0))
                    if tag == 'item' and t: found.add((t.group(1), n))
                    elif tag in VALUE_TYPES: found.add((VALUE_TYPES[tag], n))
                for m in re.finditer(r'<declare-styleable[^>]*>(.*?)</declare-styleable>', text, re.S):
                    for a in re.finditer(r'<attr\s+name="(\w+)"', m.group(1)): found.add(('attr', a.group(1)))
            else:
                found.add((base, name))
            for m in re.finditer(r'@\+id/(\w+)', text): found.add(('id', m.group(1)))
    return found

def ids(path):
    out, cls = {}, None
    for line in open('src/main/java/' + path, encoding='utf-8'):
        c = re.search(r'class (\w+)', line)
        if c: cls = c.group(1); continue
        m = re.search(r'int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);', line)
        if m and cls:
            v = m.group(2); out[(cls, m.group(1))] = '0x%08x' % (int(v, 16) if v.startswith('0x') else int(v))
    return out

have = defined(); done = set()
for part, path in R_FILES.items():
    entries = []
    for (t, n), v in sorted(ids(path).items(), key=lambda kv: kv[1]):
        if (t, n) in have and (t, n) not in done:
            done.add((t, n)); entries.append(f'    <public type="{t}" name="{n}" id="{v}" />')
            if t == 'id':  # aapt checks <public> ids against values only; an id known only from a layout's @+id fails
                entries.append(f'    <item type="id" name="{n}" />')
    f = f'{RES}/values/public_{part}.xml'
    if entries:
        open(f, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by scripts/pin-ids.py -->\n<resources>\n'
                           + '\n'.join(entries) + '\n</resources>\n')
    elif os.path.exists(f):
        os.remove(f)
