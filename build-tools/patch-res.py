"""Rewrites a library's res/ folder in place into the resource syntax that Debian's aapt v1 reads:
@macro/ references become their values, <id> elements the old <item type="id"> form, percentage dimens
fractions, android: attrs lose their format, and layouts may name an id before it is declared."""
import os
import re
import sys

res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macro_def = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for path in files:
    if os.path.basename(os.path.dirname(path)).startswith('values'):
        with open(path, encoding='utf-8') as f:
            macros.update(macro_def.findall(f.read()))


def resolve(value):
    while value.startswith('@macro/'):
        value = macros[value[len('@macro/'):]]
    return value


for path in files:
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = macro_def.sub('', text)
    new = re.sub(r'@macro/[A-Za-z0-9_.]+', lambda m: resolve(m.group(0)), new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
    new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
    if os.path.basename(os.path.dirname(path)).startswith('layout'):
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)
