"""Event script assembler: readable script sources (scripts/NNN.txt) to the game's script entries.

A source holds several entries, each opened by a line '== entry N: what it is' (N = 0, 1, ... in
order). One line of source is one script line; '#' starts a comment. Forms:

    Scp 50  Map 78 1  Msg 4 1 0 1 ...   function: name, then its operands
    "Some words."                       text line (message line or selection option; " " = blank)
    F1 = 2    F1 = Sel 9    F2 += F1    flag line: F<n> op value {op value}; op = += -= *= /=
                                        (later ones also + - * /); value = number, flag, function
    IF F1 == 1 THEN GOTO 2              IF a cmp b {AND|OR a cmp b} THEN <line>; cmp == <= >= != < >
    LABEL 2    GOTO 2                   label, jump to the line of LABEL 2

Operands: a number; F<n> = flag n; E<n>, P<n>, N<n> = event actor, player, map enemy n (kind
16, 17, 18, then n); T:V = value V with pair type T. Types given: the first operand of a function is
its sub-code (type 4), except for Jmp and a one-operand Wit (frame count); in Cha the operand after
a kind and the kind of 'Cha 49' are codes too, in Snd the last operand and 'all'; every other
number is type 7. Each line gets Stack -1, so the game groups it (Msg 4 / Sel 4 with the 3 text
lines after them).
"""
import struct

FUNCS = {'Csl': 0, 'Wit': 1, 'Dsp': 2, 'Snd': 3, 'Msg': 4, 'Obj': 5, 'Itm': 6, 'Jmp': 7, 'Map': 8,
         'Eft': 9, 'Scp': 10, 'Sel': 11, 'Rur': 12, 'Cha': 13}
KINDS = {'E': 16, 'P': 17, 'N': 18}
OPS = {'AND': 0, 'OR': 1, '==': 2, '<=': 3, '>=': 4, '!=': 5, '<': 6, '>': 7, '=': 8,
       '+=': 9, '-=': 10, '*=': 11, '/=': 12, 'THEN': 14}
SET_OPS = ('=', '+=', '-=', '*=', '/=')
IF, LABEL, GOTO = (1, 0), (1, 1), (1, 2)
MAGIC = b'SCP\0\0\0\0\0'


def flag(tok):
    return tok[0] == 'F' and tok[1:].isdigit()


def kind(tok):
    return tok[0] in KINDS and tok[1:].isdigit()


def number(tok, code):
    """(type, value) of a plain or typed ('T:V') operand."""
    if ':' in tok:
        t, v = tok.split(':')
        return int(t), int(v)
    return (4 if code else 7), int(tok)


def value(tok):
    """IF operand or flag value: F<n> or a number."""
    return (5, int(tok[1:])) if flag(tok) else number(tok, False)


def function(toks):
    name, ops = toks[0], toks[1:]
    pairs, code_next = [(2, FUNCS[name])], False
    for k, tok in enumerate(ops):
        if flag(tok):
            pairs.append((5, int(tok[1:])))
        elif kind(tok):
            pairs += [(4, KINDS[tok[0]]), (7, int(tok[1:]))]
            code_next = True
            continue
        elif tok == 'all':
            pairs.append((4, 3))
        else:
            code = (code_next or (k == 0 and name != 'Jmp' and not (name == 'Wit' and len(ops) == 1))
                    or (name == 'Cha' and k == 1 and ops[0] == '49') or (name == 'Snd' and k == len(ops) - 1))
            pairs.append(number(tok, code))
        code_next = False
    return pairs


def statement(toks):
    """The pairs of one line (text lines are handled by the caller)."""
    if toks[0] == 'IF':
        then = toks.index('THEN')
        pairs = [IF] + [(3, OPS[tok]) if tok in OPS else value(tok) for tok in toks[1:then]]
        return pairs + [(3, OPS['THEN'])] + statement(toks[then + 1:])
    if toks[0] == 'LABEL':
        return [LABEL, (7, int(toks[1]))]
    if toks[0] == 'GOTO':
        return [GOTO, (7, int(toks[1]))]
    if flag(toks[0]):
        pairs, k = [(5, int(toks[0][1:]))], 1
        while k < len(toks):
            op = toks[k] if toks[k] in SET_OPS else toks[k] + '='   # '+' as well as '+='
            pairs.append((3, OPS[op]))
            end = k + 1
            while end < len(toks) and toks[end] not in SET_OPS + ('+', '-', '*', '/'):
                end += 1
            arg = toks[k + 1:end]
            pairs += function(arg) if arg[0] in FUNCS else [value(arg[0])]
            k = end
        return pairs
    return function(toks)


def assemble(lines, magic=MAGIC, params=()):
    """Script bytes of one entry's source lines; params pre-fills the parameter table."""
    params, strings, body = list(params), [], []

    def index(table, item):
        if item not in table:
            table.append(item)
        return table.index(item)

    for line in lines:
        if line.startswith('"'):
            text = line[1:-1].encode('ascii')
            pairs = [(8, index(strings, text))]
        else:
            pairs = [(t, index(params, v)) for t, v in statement(line.split())]
        assert len(pairs) < 15, line
        body.append(struct.pack('<Bb', len(pairs), -1) + b''.join(struct.pack('<BB', t, i) for t, i in pairs))
    assert len(params) < 256 and len(strings) < 256 and all(-32768 < v < 32768 for v in params)
    head = (b''.join(struct.pack('<h', v) for v in params)
            + b''.join(bytes([len(s)]) + s for s in strings))
    return (magic + struct.pack('<HBBII', len(body), len(params), len(strings), 20, 20 + len(head))
            + head + b''.join(body))


def read(path):
    """The entries of a source file, each assembled."""
    entries = []
    for raw in open(path, encoding='ascii'):
        line = raw.strip()
        line = line[:line.index('"', 1) + 1] if line.startswith('"') else line.split('#')[0].strip()
        if line.startswith('=='):
            assert int(line.split()[2].rstrip(':')) == len(entries), line
            entries.append([])
        elif line:
            entries[-1].append(line)
    return [assemble(e) for e in entries]
