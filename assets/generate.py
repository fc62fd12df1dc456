#!/usr/bin/env python3
"""Writes the game's assets from the readable sources beside this file.

Usage: generate.py OUT_DIR

The game reads every asset through the file-set index merce_saga3.lsd (731 entries, 1-based IDs).
Each ID gets a file a/ID.ext: packages (.mpk), tables (.csv), texts (.txt), part rectangles (.bpc),
animations (.bab), effect rectangles (.efr), the font table (.fnt), placeholder images (.png) and
silent sounds (.wav). Sources: tables/NN.txt (CSV tables), texts/NN.txt (text tables),
scripts/NNN.txt (event scripts, assembled by scripts.py).
"""
import os
import struct
import sys
import zlib

import scripts

HERE = os.path.dirname(os.path.abspath(__file__))
FILE_COUNT = 731


def u8(v): return struct.pack('<B', v & 0xff)
def s16(v): return struct.pack('<h', v)
def u16(v): return struct.pack('<H', v)
def s32(v): return struct.pack('<i', v)
def u32(v): return struct.pack('<I', v)


# ---- containers -----------------------------------------------------------------------------

def mpk(entries):
    """Package: s16 count, s32 offset per entry, then the entries."""
    head = 2 + 4 * len(entries)
    out, offset = [s16(len(entries))], head
    for e in entries:
        out.append(s32(offset))
        offset += len(e)
    return b''.join(out + list(entries))


def lsd(names_sizes):
    """File-set index: u32 count, then per file u8 len, name, pad byte, u32 size, u8 zip flag."""
    out = [u32(len(names_sizes))]
    for name, size in names_sizes:
        raw = name.encode('ascii')
        out.append(u8(len(raw) + 1) + raw + b'\0' + u32(size) + u8(0))
    return b''.join(out)


# ---- tables and texts -----------------------------------------------------------------------

CELL = {0: '<B', 1: '<b', 2: '<H', 3: '<h', 4: '<I', 5: '<i'}


def read_table(path):
    """A CSV table source: 'width N', optional 'types T...', rows of cells (missing cells are 0),
    'repeat N' (repeat the last row until there are N rows); '#' starts a comment. A row lists its
    cells in order, or sets them by column: 'C=V' or 'A..B=V'. A row that starts with 'N:' is row
    N; the rows before it that no line gives are copies of the 'fill' row (default all 0)."""
    width, types, rows, fill = 0, None, [], []
    for line in open(path, encoding='utf-8'):
        line = line.split('#')[0].split()
        if not line:
            continue
        if line[0] == 'width':
            width = int(line[1])
        elif line[0] == 'types':
            types = [int(t) for t in line[1:]]
        elif line[0] == 'repeat':
            while len(rows) < int(line[1]):
                rows.append(list(rows[-1]))
        else:
            keyword = line[0] if line[0] == 'fill' else None
            if keyword:
                line = line[1:]
            elif line[0].endswith(':'):
                while len(rows) < int(line[0][:-1]):
                    rows.append(list(fill or [0] * width))
                if len(rows) != int(line[0][:-1]):
                    raise ValueError('%s: row %s is out of order' % (path, line[0]))
                line = line[1:]
            row = []
            for cell in line:
                if '=' in cell:
                    cols, value = cell.split('=')
                    first, last = (cols.split('..') + [cols])[:2]
                    for c in range(int(first), int(last) + 1):
                        row += [0] * (c + 1 - len(row))
                        row[c] = int(value, 0)
                else:
                    row.append(int(cell, 0))
            if len(row) > width:
                raise ValueError('%s: row %d has %d cells, width %d' % (path, len(rows), len(row), width))
            if keyword == 'fill':
                fill = row + [0] * (width - len(row))
            else:
                rows.append(row + [0] * (width - len(row)))
    types = (types or []) + [5] * (width - len(types or []))
    return csv(rows, width, types)


def csv(rows, width, types):
    out = [u32(len(rows)), u32(width), bytes(types)]
    for row in rows:
        out += [struct.pack(CELL[t], v) for t, v in zip(types, row)]
    return b''.join(out)


def read_text(path):
    """A text table source: one line per text line; '@@fill N WORD' pads to N lines 'WORD k'."""
    lines = []
    if os.path.exists(path):
        for line in open(path, encoding='utf-8').read().split('\n'):
            if line.startswith('@@fill '):
                _, count, word = line.split(' ', 2)
                lines += ['%s %d' % (word, k) for k in range(len(lines), int(count))]
            else:
                lines.append(line)
        if lines and lines[-1] == '':
            lines.pop()
    return txt(lines)


def txt(lines):
    """s16 count, u32 text size, u16 offset per line, then each line in Shift_JIS and a 0 byte."""
    body, offsets = b'', []
    for line in lines:
        offsets.append(len(body))
        body += line.encode('shift_jis') + b'\0'
    return s16(len(lines)) + u32(len(body)) + b''.join(u16(o) for o in offsets) + body


def read_entries(path):
    """Splits a source with several package entries ('== entry N: ...' lines) into their lines."""
    entries = []
    for line in open(path, encoding='utf-8'):
        if line.startswith('=='):
            entries.append([])
        elif entries and line.split('#')[0].strip():
            entries[-1].append(line.split('#')[0].split())
    return entries


def battle_map(lines):
    """Map: 2 unused bytes, chips used (u8 count, u16 each), u8 size x, y, z, u16 cell count, then
    per cell u8 use-chip, x, y, z, drawn back to front (x ascending, y descending)."""
    chips = [int(c) for c in lines[0][1:]]
    grid = [row[0] for row in lines[1:]]
    size_y, size_x = len(grid), len(grid[0])
    cells = [(int(grid[size_y - 1 - y][x]), x, y) for x in range(size_x) for y in reversed(range(size_y))
             if grid[size_y - 1 - y][x] != '.']
    return (bytes([0, 0, len(chips)]) + b''.join(u16(c) for c in chips) + bytes([size_x, size_y, 1])
            + u16(len(cells)) + b''.join(bytes([c, x, y, 0]) for c, x, y in cells))


def map_objects(lines):
    """Events, enemies and objects, each a s8 count and 7, 7 and 10 bytes apiece."""
    kinds = {'event': [], 'enemy': [], 'chest': []}
    for line in lines:
        kinds[line[0]].append(bytes(int(v, 0) & 0xff for v in line[1:]))
    return b''.join(u8(len(kinds[k])) + b''.join(kinds[k]) for k in ('event', 'enemy', 'chest'))


# ---- art --------------------------------------------------------------------------------------

PALETTE = [(0x50, 0x78, 0xb4), (0xb4, 0x50, 0x50), (0x50, 0xa0, 0x50), (0xc8, 0xa0, 0x3c),
           (0x8c, 0x50, 0xb4), (0x3c, 0xa0, 0xb4), (0xb4, 0x78, 0x3c), (0x78, 0x78, 0x78)]


def png(width, height, cell=None, colour=(0x50, 0x78, 0xb4)):
    """A placeholder: one solid colour, or a grid of cell x cell squares in distinct colours."""
    def pixel(x, y):
        if not cell:
            return colour
        k = (y // cell) * (width // cell) + x // cell
        return (60 + (k * 67) % 180, 60 + (k * 131) % 180, 60 + (k * 29) % 180)
    raw = b''
    for y in range(height):
        raw += b'\0' + b''.join(bytes(pixel(x, y)) + b'\xff' for x in range(width))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))


def wav(seconds=0.1, rate=8000):
    """Silence: PCM, mono, 16-bit."""
    data = b'\0\0' * int(seconds * rate)
    return (b'RIFF' + u32(36 + len(data)) + b'WAVEfmt ' + u32(16) + u16(1) + u16(1) + u32(rate)
            + u32(rate * 2) + u16(2) + u16(16) + b'data' + u32(len(data)) + data)


BPC_CELL, BPC_COLUMNS, BPC_PARTS = 32, 32, 512


def bpc():
    """Part rectangles: '@', u32 count, then x, y, w, h per part; part k is cell k of its sheet,
    more parts than any screen uses."""
    out = [b'@', u32(BPC_PARTS)]
    for k in range(BPC_PARTS):
        out.append(s32(k % BPC_COLUMNS * BPC_CELL) + s32(k // BPC_COLUMNS * BPC_CELL)
                   + s32(BPC_CELL) + s32(BPC_CELL))
    return b''.join(out)


def bab(cuts, frames=1, box=(-24, -48, 48, 48)):
    """Animation with one layer of cuts (rx, ry, rw, rh, image, vx, vy), shown from frame 0 to
    frames-1. Coordinates are stored as a third of their size."""
    x, y, w, h = box
    out = [b'\0\0', s16(x // 3), s16(y // 3), s16(x // 3), s16(w // 3), s16(h // 3), u8(1), s16(len(cuts))]
    for rx, ry, rw, rh, image, vx, vy in cuts:
        out.append(s16(rx // 3) + s16(ry // 3) + s16(rw // 3) + s16(rh // 3)
                   + struct.pack('<8b', image, vx // 3, vy // 3, vx // 3, vy // 3, 0, 0, 0))
    out.append(u8(1) + bytes([0, 0, frames - 1, 255, 255]))
    return b''.join(out)


def effect_rects(rects):
    """Effect cut table: s32 count, then image (0|1), x, y, w, h per cut."""
    return s32(len(rects)) + b''.join(b''.join(s32(v) for v in r) for r in rects)


def effect(frames, cuts=()):
    """Effect data: each of cuts (cut id, x, y) is shown still from frame 0 to frames-1, on one line."""
    out = [s32(frames), s32(len(cuts)), s32(1), s32(len(cuts))]
    for cut, x, y in cuts:
        out.append(s32(-1) + s32(cut) + s16(0) + s16(0) + s16(frames - 1) + s32(x) + s32(y) + s32(x)
                   + s32(y) + s16(255) + s16(255) + u8(0) + u8(0) + s32(0) + s32(0) + s32(4096)
                   + s32(4096) + u8(0) + u8(0) + u8(0))
    out += [s32(0), s32(1), s32(0), s32(0), s32(0)]  # no fills (one empty line), sounds, vibrations
    return b''.join(out)


FONT_CHARS = [chr(c) for c in range(32, 127)]
GLYPH = 32


def font():
    """Font table for the printable ASCII characters, one 32 x 32 cell of image 7 each; the
    character code is the byte-swapped UTF-16 unit."""
    out = [u32(40), u32(len(FONT_CHARS))]
    for k, ch in enumerate(FONT_CHARS):
        code = ord(ch)
        out.append(u32(((code & 0xff) << 8) | (code >> 8)) + u32(k % 16 * GLYPH) + u32(k // 16 * GLYPH)
                   + u32(GLYPH) + u32(GLYPH) + u32(0) + u32(0) + u16(GLYPH if ch != ' ' else GLYPH // 2))
    return b''.join(out)


# ---- the file set -----------------------------------------------------------------------------

def build():
    files = {}
    tables = lambda n: read_table(os.path.join(HERE, 'tables', '%02d.txt' % n))
    texts = lambda n: read_text(os.path.join(HERE, 'texts', '%02d.txt' % n))

    unit = bab([(0, 0, 72, 96, 3, -36, -96)], 1, (-36, -96, 72, 96))
    files[1] = ('mpk', mpk([unit, unit]))                         # unit animations (mpk 0): id 0
    files[2] = ('bab', bab([(0, 0, 48, 48, 3, -24, -48)], 4))    # loading icon, from image 0
    for fid in range(3, 15):                                      # BPC 0..10, 16
        files[fid] = ('bpc', bpc())
    files[15] = ('mpk', mpk([tables(n) for n in range(13)]))      # CSV 0..12
    title_rects = [(0, 0, 0, 256, 64), (0, 0, 64, 256, 64), (0, 0, 128, 256, 64), (0, 0, 192, 256, 64)]
    files[16] = ('efr', effect_rects(title_rects))                # battle effect cuts
    files[17] = ('mpk', mpk([effect(8, [(0, 0, 0)])]))            # battle effects (mpk 7)
    files[18] = ('efr', effect_rects(title_rects))                # title effect cuts
    files[19] = ('mpk', mpk([effect(1, [(0, 0, 0)]), effect(30, [(1, 0, 0)]), effect(1, [(2, 0, 0)]),
                             effect(1, [(2, 0, 0)]), effect(1, [(2, 0, 0)]), effect(1, [(3, 0, 0)]),
                             effect(1, [(3, 0, 0)])]))          # title effects (mpk 7)
    files[20] = ('fnt', font())
    sizes = {24: (480, 320), 25: (480, 320), 26: (256, 32), 27: (320, 480), 622: (64, 64),
             21: (256, 256), 22: (256, 256), 23: (256, 256)}
    for fid in range(28, 40):                                     # class sheets: 8 jobs x 144 px
        sizes[fid] = (1152, 96)
    sizes.update({40: (768, 240), 142: (72, 96), 143: (72, 96)})
    for fid in (476, 477, 478):                                   # map chip sheets
        sizes[fid] = (96, 72)
    sizes[42] = (16 * GLYPH, (len(FONT_CHARS) + 15) // 16 * GLYPH)
    for fid in range(43, 60):                                     # sheets of BPC images 20..36
        sizes[fid] = (BPC_COLUMNS * BPC_CELL, BPC_PARTS // BPC_COLUMNS * BPC_CELL)
    files[633] = ('csv', tables(13))                              # map chips
    files[634] = ('mpk', mpk([battle_map(e) for e in read_entries(os.path.join(HERE, 'maps', '634.txt'))]))
    files[635] = ('mpk', mpk([map_objects(e) for e in read_entries(os.path.join(HERE, 'maps', '635.txt'))]))
    for fid in range(637, 642):                                   # scripts (mpk 1..5)
        files[fid] = ('mpk', mpk(scripts.read(os.path.join(HERE, 'scripts', '%d.txt' % fid))))
    for fid in range(642, 730):                                   # BGM 1..12, SE 13..88
        files[fid] = ('wav', wav())
    files[730] = ('mpk', mpk([texts(n) for n in range(38)]))     # text tables 0..37
    files[731] = ('txt', texts(38))
    for fid in range(1, FILE_COUNT + 1):                          # everything else: images
        if fid not in files:
            w, h = sizes.get(fid, (64, 64))
            cell = BPC_CELL if 43 <= fid <= 59 else {42: GLYPH, 40: 120}.get(fid)
            files[fid] = ('png', png(w, h, cell, PALETTE[fid % len(PALETTE)]))
    return files


def main(out):
    files = build()
    os.makedirs(os.path.join(out, 'a'), exist_ok=True)
    index = []
    for fid in range(1, FILE_COUNT + 1):
        ext, data = files[fid]
        name = 'a/%d.%s' % (fid, ext)
        with open(os.path.join(out, name), 'wb') as f:
            f.write(data)
        index.append((name, len(data)))
    data = lsd(index)
    assert len(data) <= 15392, len(data)
    with open(os.path.join(out, 'merce_saga3.lsd'), 'wb') as f:
        f.write(data)


if __name__ == '__main__':
    main(sys.argv[1])
