#!/usr/bin/env python3
"""Unpacks each AAR that maven-dependency-plugin copied: its whole content to aars/<name>/ (res/ for the aapt
step, AndroidManifest.xml for its R package) and its classes.jar and libs/*.jar into the module's classes."""
import io, os, sys, zipfile

src, out, classes = sys.argv[1:4]
os.makedirs(classes, exist_ok=True)
for f in sorted(os.listdir(src)):
    if not f.endswith('.aar'):
        continue
    dest = os.path.join(out, f[:-4])
    if os.path.isdir(dest):
        continue
    with zipfile.ZipFile(os.path.join(src, f)) as aar:
        aar.extractall(dest)
        for name in aar.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(aar.read(name))) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('/') or entry.startswith('META-INF/') and entry.endswith(('.SF', '.RSA', '.DSA')) \
                                or entry == 'module-info.class':
                            continue
                        target = os.path.join(classes, entry)
                        if not os.path.exists(target):
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with open(target, 'wb') as w:
                                w.write(jar.read(entry))
