/*
 * Holds fixed data only, with no methods: a long list of small int constants and a set of int
 * arrays. Each int constant lies between 0 and 71, and many values repeat under different names,
 * so a value alone does not tell which constant produced it. The array values fall in two bands,
 * near 16.84 million and just above 2.13 billion. Each non-empty array lists its values in
 * ascending order, lower band first. Nothing here ties a given constant to a given array; when a
 * constant serves as a position, that array's length decides whether it is in range.
 */
package app.res;

/**
 * Final, with only static members, so callers reach everything through the class name and cannot
 * subclass it. The int fields are compile-time constants, so their values are copied into each
 * class that reads them; an edit here reaches that class only after it is recompiled too. The
 * array fields are final references to mutable arrays: code can overwrite an element, and every
 * reader sees the change, because they all share the one array object.
 */
public final class ResourceIds {

    /**
     * G through b0 count 0 to 21 without gaps, one name per value. They are the first of several
     * runs below that restart from 0 or reuse numbers already taken.
     */
    public static final int G = 0;
    public static final int H = 1;
    public static final int I = 2;
    public static final int J = 3;
    public static final int K = 4;
    public static final int L = 5;
    public static final int M = 6;
    public static final int N = 7;
    public static final int O = 8;
    public static final int P = 9;
    public static final int Q = 10;
    public static final int R = 11;
    public static final int S = 12;
    public static final int T = 13;
    public static final int U = 14;
    public static final int V = 15;
    public static final int W = 16;
    public static final int X = 17;
    public static final int Y = 18;
    public static final int Z = 19;
    public static final int a0 = 20;
    public static final int b0 = 21;
    /**
     * The count restarts: c1, d1 and e1 reuse 16, 17 and 18, the values of W, X and Y. A test such
     * as id == c1 is therefore also true when id came from W. A switch that lists both c1 and W as
     * case labels fails to compile, because the label value is duplicated.
     */
    public static final int c1 = 16;
    public static final int d1 = 17;
    public static final int e1 = 18;
    /**
     * f0, g0 and h0 restart at 0, 1 and 2, so they equal G, H and I. Only the name a caller picks
     * keeps these groups apart.
     */
    public static final int f0 = 0;
    public static final int g0 = 1;
    public static final int h0 = 2;
    /**
     * i1 is 22, the next value after b0, but it is not unique: H8, P7 and o2 hold 22 as well.
     */
    public static final int i1 = 22;
    public static final int j0 = 0;
    public static final int k0 = 1;
    /**
     * Two sequences interleave from here. l, m, n up to t count 0 to 8, while j0, k0, l0 and the
     * names after them count 0 to 21 and then jump to 23 at F0. Order in the listing therefore
     * says nothing about order of value.
     */
    public static final int l = 0;
    public static final int l0 = 2;
    public static final int m = 1;
    public static final int m0 = 3;
    public static final int n = 2;
    public static final int n0 = 4;
    public static final int o = 3;
    public static final int o0 = 5;
    public static final int p = 4;
    public static final int p0 = 6;
    public static final int q = 5;
    public static final int q0 = 7;
    public static final int r = 6;
    public static final int r0 = 8;
    public static final int s = 7;
    public static final int s0 = 9;
    public static final int t = 8;
    public static final int t0 = 10;
    public static final int u0 = 11;
    public static final int v0 = 12;
    /**
     * w, x and y begin yet another count at 0. After this line, w, l, j0, f0 and G all hold 0.
     */
    public static final int w = 0;
    public static final int w0 = 13;
    public static final int x = 1;
    public static final int x0 = 14;
    public static final int y = 2;
    public static final int y0 = 15;
    public static final int z0 = 16;
    public static final int A0 = 17;
    /**
     * A1 holds 41, as a9 does. Used as a position, 41 fits only an array of at least 42 entries.
     * L0 has exactly 42, so L0[A1] reads its last value, while D, with 22 entries, would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int A1 = 41;
    public static final int A3 = 0;
    public static final int A4 = 4;
    /**
     * A7 starts a run that climbs by one per letter to T7 = 26. The name U7 belongs to an array
     * below, and the count restarts at V7 = 0.
     */
    public static final int A7 = 7;
    /**
     * A8 to Z8 climb by one from 15 to 40; Z8, twenty-five letters on, is 15 + 25.
     */
    public static final int A8 = 15;
    public static final int A9 = 69;
    public static final int B0 = 18;
    public static final int B3 = 1;
    public static final int B4 = 5;
    public static final int B5 = 0;
    public static final int B7 = 8;
    public static final int B8 = 16;
    public static final int B9 = 70;
    public static final int C0 = 19;
    public static final int C1 = 0;
    public static final int C3 = 2;
    public static final int C4 = 6;
    public static final int C5 = 1;
    public static final int C6 = 0;
    public static final int C7 = 9;
    public static final int C8 = 17;
    /**
     * C9 = 71 is the largest value among the int constants. As a position it fits only arrays of
     * 72 or more entries. k8 has exactly 72, so k8[C9] reads its last value, 2130969810, and any
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public static final int C9 = 71;
    public static final int D0 = 20;
    public static final int D1 = 1;
    public static final int D3 = 3;
    public static final int D4 = 7;
    public static final int D5 = 2;
    public static final int D6 = 1;
    public static final int D7 = 10;
    public static final int D8 = 18;
    public static final int E0 = 21;
    public static final int E1 = 2;
    public static final int E4 = 8;
    public static final int E5 = 3;
    public static final int E6 = 2;
    public static final int E7 = 11;
    public static final int E8 = 19;
    public static final int E9 = 0;
    /**
     * F0 skips 22 after E0 = 21 and so shares 23 with I8, Q7, j1 and p2. The run that started at
     * j0 is not gap-free past this point.
     */
    public static final int F0 = 23;
    public static final int F1 = 3;
    public static final int F4 = 9;
    public static final int F5 = 4;
    public static final int F6 = 3;
    public static final int F7 = 12;
    public static final int F8 = 20;
    public static final int F9 = 1;
    public static final int G1 = 4;
    public static final int G2 = 0;
    public static final int G3 = 0;
    public static final int G6 = 4;
    public static final int G7 = 13;
    public static final int G8 = 21;
    public static final int G9 = 2;
    public static final int H1 = 5;
    public static final int H2 = 1;
    public static final int H3 = 1;
    public static final int H4 = 0;
    public static final int H6 = 5;
    public static final int H7 = 14;
    public static final int H8 = 22;
    public static final int I1 = 6;
    public static final int I3 = 2;
    public static final int I4 = 1;
    public static final int I6 = 6;
    public static final int I7 = 15;
    public static final int I8 = 23;
    public static final int J0 = 3;
    public static final int J2 = 0;
    public static final int J3 = 3;
    public static final int J4 = 2;
    public static final int J6 = 7;
    public static final int J7 = 16;
    public static final int J8 = 24;
    public static final int K2 = 1;
    public static final int K3 = 4;
    public static final int K4 = 3;
    public static final int K6 = 8;
    public static final int K7 = 17;
    public static final int K8 = 25;
    public static final int L1 = 0;
    public static final int L2 = 2;
    public static final int L3 = 5;
    public static final int L4 = 4;
    public static final int L6 = 9;
    public static final int L7 = 18;
    public static final int L8 = 26;
    public static final int M0 = 0;
    public static final int M1 = 1;
    public static final int M2 = 3;
    public static final int M4 = 5;
    public static final int M7 = 19;
    public static final int M8 = 27;
    public static final int N0 = 1;
    public static final int N2 = 4;
    public static final int N3 = 0;
    public static final int N4 = 6;
    public static final int N7 = 20;
    public static final int N8 = 28;
    public static final int O0 = 2;
    public static final int O1 = 0;
    public static final int O2 = 5;
    public static final int O3 = 1;
    public static final int O4 = 7;
    public static final int O6 = 2;
    public static final int O7 = 21;
    public static final int O8 = 29;
    public static final int P0 = 3;
    public static final int P1 = 1;
    public static final int P2 = 6;
    public static final int P3 = 2;
    public static final int P4 = 11;
    public static final int P6 = 3;
    public static final int P7 = 22;
    public static final int P8 = 30;
    public static final int Q0 = 4;
    public static final int Q1 = 2;
    public static final int Q2 = 7;
    public static final int Q3 = 3;
    public static final int Q4 = 12;
    public static final int Q5 = 0;
    public static final int Q6 = 4;
    public static final int Q7 = 23;
    public static final int Q8 = 31;
    public static final int R0 = 5;
    public static final int R2 = 8;
    public static final int R3 = 4;
    public static final int R5 = 1;
    public static final int R6 = 5;
    public static final int R7 = 24;
    public static final int R8 = 32;
    public static final int S0 = 6;
    public static final int S1 = 0;
    public static final int S2 = 9;
    public static final int S3 = 5;
    public static final int S4 = 0;
    public static final int S5 = 2;
    public static final int S6 = 6;
    public static final int S7 = 25;
    public static final int S8 = 33;
    public static final int T0 = 7;
    public static final int T1 = 1;
    public static final int T2 = 10;
    public static final int T3 = 6;
    public static final int T4 = 1;
    public static final int T5 = 3;
    public static final int T7 = 26;
    public static final int T8 = 34;
    public static final int U0 = 8;
    public static final int U1 = 2;
    public static final int U2 = 11;
    public static final int U3 = 7;
    public static final int U4 = 2;
    public static final int U5 = 4;
    public static final int U8 = 35;
    public static final int V0 = 9;
    public static final int V1 = 3;
    public static final int V2 = 12;
    public static final int V3 = 8;
    public static final int V4 = 3;
    /**
     * V7 begins a count at 0 that W7, X7, Y7 and Z7 carry to 4. a7 repeats 4 instead of moving to
     * 5, and b7 through f7 then go on with 5 to 9.
     */
    public static final int V7 = 0;
    public static final int V8 = 36;
    public static final int W0 = 10;
    public static final int W1 = 4;
    public static final int W2 = 15;
    public static final int W3 = 9;
    public static final int W4 = 4;
    public static final int W5 = 0;
    public static final int W6 = 0;
    public static final int W7 = 1;
    public static final int W8 = 37;
    public static final int X0 = 11;
    public static final int X1 = 5;
    public static final int X2 = 16;
    public static final int X3 = 10;
    public static final int X4 = 6;
    public static final int X5 = 1;
    public static final int X6 = 1;
    public static final int X7 = 2;
    public static final int X8 = 38;
    public static final int Y0 = 12;
    public static final int Y1 = 6;
    public static final int Y3 = 11;
    public static final int Y4 = 7;
    public static final int Y5 = 2;
    public static final int Y6 = 2;
    public static final int Y7 = 3;
    public static final int Y8 = 39;
    public static final int Z0 = 13;
    public static final int Z1 = 7;
    public static final int Z2 = 0;
    public static final int Z3 = 12;
    public static final int Z4 = 8;
    public static final int Z5 = 3;
    public static final int Z6 = 3;
    public static final int Z7 = 4;
    public static final int Z8 = 40;
    public static final int a1 = 14;
    public static final int a2 = 8;
    public static final int a4 = 13;
    public static final int a5 = 9;
    public static final int a6 = 4;
    public static final int a7 = 4;
    public static final int a8 = 5;
    public static final int a9 = 41;
    public static final int b1 = 15;
    public static final int b2 = 9;
    public static final int b3 = 0;
    public static final int b4 = 14;
    public static final int b5 = 10;
    public static final int b6 = 5;
    public static final int b7 = 5;
    public static final int b8 = 6;
    public static final int b9 = 42;
    public static final int c2 = 10;
    public static final int c3 = 1;
    public static final int c4 = 15;
    public static final int c6 = 6;
    public static final int c7 = 6;
    public static final int c8 = 7;
    public static final int c9 = 43;
    public static final int d2 = 11;
    public static final int d4 = 16;
    public static final int d6 = 7;
    public static final int d7 = 7;
    public static final int d8 = 8;
    public static final int d9 = 44;
    public static final int e2 = 12;
    public static final int e4 = 19;
    public static final int e5 = 0;
    public static final int e6 = 8;
    public static final int e7 = 8;
    public static final int e8 = 9;
    public static final int e9 = 45;
    public static final int f1 = 19;
    public static final int f2 = 13;
    public static final int f4 = 20;
    public static final int f5 = 1;
    public static final int f6 = 9;
    public static final int f7 = 9;
    public static final int f8 = 10;
    public static final int f9 = 46;
    public static final int g1 = 20;
    public static final int g2 = 14;
    public static final int g3 = 0;
    public static final int g4 = 21;
    public static final int g5 = 2;
    public static final int g6 = 10;
    /**
     * g8 is 12 after f8 = 10, and h8 is 14, so the lowercase 8 series skips 11 and 13. Those
     * values turn up under other names, such as P4 = 11 and a4 = 13.
     */
    public static final int g8 = 12;
    public static final int g9 = 47;
    public static final int h1 = 21;
    public static final int h2 = 15;
    public static final int h3 = 1;
    public static final int h5 = 3;
    public static final int h6 = 11;
    public static final int h8 = 14;
    public static final int h9 = 48;
    public static final int i2 = 16;
    public static final int i3 = 2;
    public static final int i4 = 0;
    public static final int i6 = 12;
    public static final int i9 = 49;
    public static final int j1 = 23;
    public static final int j2 = 17;
    public static final int j4 = 1;
    public static final int j5 = 0;
    public static final int j6 = 13;
    /**
     * j8 and l8 both hold 0, and m8 through z8 then count 1 to 14. Matching on the value alone
     * cannot tell j8 from l8.
     */
    public static final int j8 = 0;
    public static final int j9 = 50;
    public static final int k1 = 24;
    public static final int k2 = 18;
    public static final int k4 = 2;
    public static final int k5 = 1;
    public static final int k9 = 51;
    public static final int l1 = 25;
    public static final int l2 = 19;
    public static final int l4 = 3;
    public static final int l8 = 0;
    public static final int l9 = 52;
    public static final int m1 = 26;
    public static final int m2 = 20;
    public static final int m5 = 0;
    public static final int m8 = 1;
    public static final int m9 = 53;
    public static final int n1 = 27;
    public static final int n2 = 21;
    public static final int n4 = 1;
    public static final int n5 = 1;
    public static final int n7 = 0;
    public static final int n8 = 2;
    public static final int n9 = 54;
    public static final int o1 = 28;
    public static final int o2 = 22;
    public static final int o4 = 2;
    public static final int o8 = 3;
    public static final int o9 = 55;
    public static final int p1 = 29;
    public static final int p2 = 23;
    public static final int p4 = 3;
    public static final int p7 = 0;
    public static final int p8 = 4;
    public static final int p9 = 56;
    public static final int q1 = 30;
    public static final int q4 = 4;
    public static final int q5 = 0;
    public static final int q7 = 1;
    public static final int q8 = 5;
    public static final int q9 = 57;
    public static final int r1 = 31;
    public static final int r2 = 0;
    public static final int r4 = 6;
    public static final int r5 = 1;
    public static final int r7 = 2;
    public static final int r8 = 6;
    public static final int r9 = 58;
    public static final int s1 = 32;
    public static final int s2 = 1;
    public static final int s4 = 7;
    public static final int s5 = 2;
    public static final int s6 = 0;
    public static final int s8 = 7;
    public static final int s9 = 59;
    public static final int t1 = 33;
    public static final int t4 = 8;
    public static final int t7 = 0;
    public static final int t8 = 8;
    /**
     * The run a9 (41) to s9 (59) climbs by one per name, then t9 jumps to 62. No constant in this
     * run holds 60 or 61; u9 through C9 go on from 63 to 71.
     */
    public static final int t9 = 62;
    public static final int u1 = 34;
    public static final int u4 = 9;
    public static final int u5 = 0;
    public static final int u7 = 1;
    public static final int u8 = 9;
    public static final int u9 = 63;
    public static final int v1 = 35;
    public static final int v5 = 1;
    public static final int v7 = 2;
    public static final int v8 = 10;
    public static final int v9 = 64;
    public static final int w1 = 36;
    public static final int w4 = 0;
    public static final int w5 = 2;
    public static final int w7 = 3;
    public static final int w8 = 11;
    public static final int w9 = 65;
    public static final int x1 = 37;
    public static final int x4 = 1;
    public static final int x7 = 4;
    public static final int x8 = 12;
    public static final int x9 = 66;
    /**
     * y1 jumps from x1 = 37 to 39, and y1 equals Y8. Of the constants shown, only X8 holds 38.
     */
    public static final int y1 = 39;
    public static final int y4 = 2;
    public static final int y5 = 0;
    public static final int y6 = 0;
    public static final int y7 = 5;
    public static final int y8 = 13;
    public static final int y9 = 67;
    public static final int z1 = 40;
    public static final int z4 = 3;
    public static final int z5 = 1;
    public static final int z7 = 6;
    public static final int z8 = 14;
    public static final int z9 = 68;

    // Arrays
    public static final int[] a = {2130968652, 2130968659, 2130968660, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968962, 2130968984, 2130968985, 2130969019, 2130969143, 2130969151, 2130969160, 2130969161, 2130969165, 2130969184, 2130969218, 2130969358, 2130969557, 2130969631, 2130969638, 2130969639, 2130969803, 2130969807, 2130969943, 2130969957};
    /**
     * b holds a single value, so index 0 is its only valid position; b[H], that is b[1], throws
     * ArrayIndexOutOfBoundsException. The same value also opens A2, w3 and l6, where it likewise
     * sits at index 0.
     */
    public static final int[] b = {16842931};
    /**
     * c's single value, 16843071, is also I0[0] and v2[11]. The same value sits at different
     * indices depending on the array searched.
     */
    public static final int[] c = {16843071};
    /**
     * d has length 0. Any index, 0 included, throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs zero times.
     */
    public static final int[] d = {};
    /**
     * e has six entries, so only indices 0 to 5 are valid; e[2] is 2130968818.
     */
    public static final int[] e = {2130968652, 2130968659, 2130968818, 2130969143, 2130969807, 2130969957};
    public static final int[] f = {2130969049, 2130969190};
    /**
     * g has one lower-band value at index 0, followed by seven from the upper band. Each array
     * that mixes the two bands keeps this layout, because its values ascend.
     */
    public static final int[] g = {16842994, 2130968726, 2130968729, 2130969346, 2130969347, 2130969552, 2130969727, 2130969736};
    /**
     * h and i7 hold the same six values in the same order but are two distinct objects. h == i7 is
     * false while java.util.Arrays.equals(h, i7) is true, and a write into one leaves the other
     * unchanged.
     */
    public static final int[] h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] i = {16842960, 16843161};
    /**
     * j starts with 16843161, the value that ends i and is the only entry of j7, so i[1], j[0] and
     * j7[0] are equal.
     */
    public static final int[] j = {16843161, 16843849, 16843850, 16843851};
    /**
     * k has nine entries. The value at index 3, 2130969019, recurs in many arrays here at other
     * positions, for example D2[0], E2[1], d0[2] and I2[4].
     */
    public static final int[] k = {16842964, 16843919, 16844096, 2130969019, 2130969050, 2130969335, 2130969336, 2130969337, 2130969793};
    public static final int[] u = {2130969783, 2130969784, 2130969788, 2130969789};
    public static final int[] v = {2130969330, 2130969331, 2130969332};
    /**
     * z is empty like d, but it is a separate object, so d == z is false even though both have
     * length 0.
     */
    public static final int[] z = {};
    public static final int[] A = {16843033, 2130969771, 2130969940, 2130969941};
    public static final int[] B = {16843074, 2130969934, 2130969935, 2130969936};
    public static final int[] C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * D has 22 entries, indices 0 to 21. It shares 2130969120 and 2130969129 with U7, at D[16] and
     * D[17] but U7[12] and U7[13]. Its last two values, 2130969850 and 2130969906, are also U7's
     * last two.
     */
    public static final int[] D = {16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130969000, 2130969001, 2130969002, 2130969003, 2130969005, 2130969006, 2130969007, 2130969008, 2130969023, 2130969082, 2130969120, 2130969129, 2130969245, 2130969339, 2130969850, 2130969906};
    /**
     * E is one of the longest arrays, with far more than 72 entries. Every int constant above, 0
     * through 71, is therefore a valid index into it; E[0] is 16842839 and E[2] is 2130968580.
     */
    public static final int[] E = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968617, 2130968619, 2130968620, 2130968621, 2130968622, 2130968643, 2130968698, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968731, 2130968732, 2130968765, 2130968776, 2130968832, 2130968833, 2130968834, 2130968836, 2130968837, 2130968838, 2130968839, 2130968864, 2130968866, 2130968888, 2130968933, 2130968981, 2130968982, 2130968983, 2130968990, 2130968995, 2130969012, 2130969013, 2130969016, 2130969017, 2130969018, 2130969160, 2130969178, 2130969342, 2130969343, 2130969344, 2130969345, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969585, 2130969586, 2130969587, 2130969630, 2130969632, 2130969646, 2130969648, 2130969649, 2130969650, 2130969677, 2130969678, 2130969679, 2130969680, 2130969763, 2130969764, 2130969814, 2130969873, 2130969875, 2130969876, 2130969877, 2130969879, 2130969880, 2130969881, 2130969882, 2130969894, 2130969895, 2130969960, 2130969961, 2130969963, 2130969964, 2130970012, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035};
    /**
     * F has 22 entries, the same length as D, yet the two share no value, so equal indices into
     * them never read equal values.
     */
    public static final int[] F = {2130968653, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130969162, 2130969163, 2130969434, 2130969565, 2130969567, 2130970010, 2130970011};
    public static final int[] c0 = {16843065, 2130969148, 2130969185, 2130969450, 2130969717, 2130969719, 2130969972, 2130969975, 2130969980};
    public static final int[] d0 = {2130968618, 2130968661, 2130969019, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969152, 2130969445, 2130969556, 2130969578, 2130969580, 2130969581, 2130969660};
    public static final int[] e0 = {16843072, 2130968908, 2130969212};
    /**
     * i0 has 24 entries, indices 0 to 23. The pair held by l5, 2130969684 and 2130969692, sits
     * here at indices 21 and 22.
     */
    public static final int[] i0 = {16843039, 16843040, 16843840, 2130968661, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968690, 2130968691, 2130968692, 2130968693, 2130969136, 2130969383, 2130969384, 2130969385, 2130969578, 2130969580, 2130969581, 2130969584, 2130969684, 2130969692, 2130969716};
    public static final int[] G0 = {2130968625};
    public static final int[] H0 = {2130969645, 2130969715};
    /**
     * I0 has 13 entries. From index 8 on it holds 2130968924, 2130968925, 2130968927, 2130968928
     * and 2130968930. M6 holds those too, plus 2130968926 and 2130968929, so a value found in M6
     * need not be present in I0.
     */
    public static final int[] I0 = {16843071, 16843072, 2130968742, 2130968743, 2130968744, 2130968746, 2130968747, 2130968748, 2130968924, 2130968925, 2130968927, 2130968928, 2130968930};
    public static final int[] K0 = {16843016, 2130968762, 2130968763, 2130968764};
    /**
     * L0 has exactly 42 entries. Its seven lower-band values fill indices 0 to 6, so the upper
     * band starts at index 7 with 2130968768.
     */
    public static final int[] L0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968768, 2130968769, 2130968773, 2130968774, 2130968777, 2130968778, 2130968779, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968792, 2130968793, 2130968794, 2130968796, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130969035, 2130969149, 2130969166, 2130969170, 2130969663, 2130969684, 2130969692, 2130969724, 2130969896, 2130969912};
    public static final int[] B1 = {2130968767, 2130968788, 2130968789, 2130968790, 2130969681, 2130969737, 2130969738};
    public static final int[] J1 = {2130969186, 2130969188, 2130969189};
    public static final int[] K1 = {2130968807, 2130968810};
    public static final int[] N1 = {2130968808, 2130969414, 2130969682};
    public static final int[] R1 = {2130968823, 2130968824, 2130968825, 2130968931, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969067, 2130969131, 2130969439, 2130969671, 2130969673, 2130969794, 2130969943, 2130969945, 2130969946, 2130969953, 2130969956, 2130969959};
    public static final int[] q2 = {2130969260, 2130969261};
    public static final int[] t2 = {16843173, 16843551, 16844359, 2130968626, 2130969241};
    public static final int[] u2 = {16843015, 2130968723, 2130968733, 2130968734};
    /**
     * v2 is long enough for every constant above to be a valid index. Its first 27 entries are
     * lower-band values, so the upper band begins at index 27 with 2130968630.
     */
    public static final int[] v2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633, 2130968679, 2130968680, 2130968681, 2130968761, 2130968913, 2130968914, 2130968999, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969139, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969334, 2130969500, 2130969501, 2130969593, 2130969618, 2130969623, 2130969640, 2130969641, 2130969642, 2130969983, 2130969985, 2130969987, 2130970017};
    /**
     * w2 also exceeds 72 entries and shares much of v2's run from 2130969262 upward. It also has
     * values v2 lacks, such as 16842965 to 16842969 and 16844091, so one index generally reads
     * different values in the two.
     */
    public static final int[] w2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968679, 2130968680, 2130968681, 2130968761, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968910, 2130968913, 2130968914, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969139, 2130969253, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969328, 2130969334};
    public static final int[] x2 = {2130968916, 2130969622};
    /**
     * y2 resembles v2 but carries two extra lower-band values, 16843189 and 16843190. As a result
     * 2130968630 sits at y2[29] but at v2[27].
     */
    public static final int[] y2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968633, 2130968679, 2130968680, 2130968681, 2130968761, 2130968909, 2130968913, 2130968914, 2130968979, 2130968999, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969139, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969334, 2130969500, 2130969501, 2130969593, 2130969618, 2130969623, 2130969642, 2130969985, 2130969987};
    public static final int[] z2 = {2130969240, 2130969792};
    public static final int[] A2 = {16842931, 2130969257, 2130969258, 2130969259, 2130969308, 2130969321, 2130969322};
    public static final int[] B2 = {2130968641, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968963, 2130968964, 2130968965, 2130969447};
    public static final int[] C2 = {2130968639, 2130968640, 2130968678, 2130968831, 2130969004, 2130969135, 2130969762, 2130969919};
    public static final int[] D2 = {2130969019};
    public static final int[] E2 = {2130968822, 2130969019, 2130969060, 2130969061, 2130969149, 2130969724, 2130969729};
    public static final int[] F2 = {2130968682, 2130968683};
    public static final int[] I2 = {16842766, 2130968661, 2130968662, 2130968697, 2130969019, 2130969035, 2130969075, 2130969076, 2130969149, 2130969164, 2130969437, 2130969637, 2130969663, 2130969684, 2130969692, 2130969724, 2130970005};
    /**
     * Y2's single value equals F2[0]; F2 adds 2130968683 at index 1.
     */
    public static final int[] Y2 = {2130968682};
    public static final int[] a3 = {2130969229, 2130969340};
    public static final int[] d3 = {2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127};
    public static final int[] e3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969119, 2130969128, 2130969129, 2130969130, 2130969992};
    public static final int[] f3 = {16843017, 16843264, 2130969133};
    public static final int[] j3 = {16842755, 16842960, 16842961};
    /**
     * k3 is j3 with its middle value removed. k3[1] and j3[2] are both 16842961, while j3[1] holds
     * 16842960, which k3 lacks.
     */
    public static final int[] k3 = {16842755, 16842961};
    public static final int[] l3 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] m3 = {16843173, 16844052};
    public static final int[] n3 = {2130968628, 2130968694, 2130968717, 2130968932, 2130968953, 2130969179, 2130969180, 2130969181, 2130969182, 2130969576, 2130969665, 2130969666, 2130969668, 2130970019};
    /**
     * o3's seven values appear in i0 in the same order at indices 14 to 20, so o3[n] equals i0[n +
     * 14] for n from 0 to 6. For instance, o3[3] and i0[17] are both 2130969578.
     */
    public static final int[] o3 = {2130969383, 2130969384, 2130969385, 2130969578, 2130969580, 2130969581, 2130969584};
    /**
     * p3 has 19 entries, and its lower-band run from 16843551 to 16843560 fills indices 0 to 9. q3
     * and s3 leave 16843552 and 16843553 out of that run.
     */
    public static final int[] p3 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968955, 2130969134, 2130969500, 2130969502, 2130969983, 2130969985, 2130969987};
    /**
     * q3 has 21 entries. Unlike p3 it lacks 2130969983, and it adds 2130970021 to 2130970025 at
     * indices 16 to 20.
     */
    public static final int[] q3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968955, 2130969134, 2130969500, 2130969502, 2130969985, 2130969987, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025};
    public static final int[] r3 = {2130968955, 2130968999, 2130969134, 2130969238, 2130969502, 2130969593, 2130969595, 2130969596, 2130969597, 2130969598, 2130969739, 2130969985};
    /**
     * s3 and q3 both have 21 entries and agree at indices 0 to 15, then diverge: s3[16] is
     * 2130970020 while q3[16] is 2130970021. q3 also ends with 2130970025, which s3 lacks. An
     * index that reads the intended value from one array can read a neighbouring value from the
     * other.
     */
    public static final int[] s3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968955, 2130969134, 2130969500, 2130969502, 2130969985, 2130969987, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024};
    public static final int[] t3 = {2130969134, 2130969502, 2130969503, 2130969504, 2130969568, 2130969570, 2130969571, 2130969989, 2130969990, 2130969991, 2130970014, 2130970015, 2130970016};
    /**
     * u3 has 76 entries. Its run from 2130969262 skips 2130969296, so u3[43] is 2130969295 and
     * u3[44] is 2130969297.
     */
    public static final int[] u3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968679, 2130968680, 2130968681, 2130968761, 2130968913, 2130968914, 2130969139, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969334, 2130969435, 2130969441, 2130969449, 2130969453};
    public static final int[] v3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968985, 2130968993, 2130969443, 2130969723};
    public static final int[] w3 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] x3 = {2130969183, 2130969187};
    public static final int[] y3 = {16843436, 16843437};
    public static final int[] z3 = {2130968654, 2130968655, 2130968656, 2130968657};
    public static final int[] E3 = {2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391};
    public static final int[] F3 = {16843296, 16843916, 2130969732, 2130969733, 2130969734, 2130969735};
    public static final int[] M3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968661, 2130968662, 2130968941, 2130969019, 2130969165, 2130969167, 2130969168, 2130969169, 2130969171, 2130969172, 2130969663, 2130969684, 2130969692, 2130969795, 2130969796, 2130969958};
    public static final int[] h4 = {16842766, 2130968766, 2130969681, 2130969738};
    public static final int[] m4 = {16843277, 2130968968, 2130968969, 2130968970, 2130968971, 2130969562, 2130969647, 2130970036, 2130970037, 2130970038};
    public static final int[] v4 = {16843191, 16843192, 16843193, 16843194, 2130969210, 2130969222, 2130969223, 2130969230, 2130969231, 2130969235};
    public static final int[] G4 = {16843237, 2130968745, 2130968768, 2130968770, 2130968771, 2130968772, 2130968773, 2130969663, 2130969684, 2130969692, 2130969785, 2130969795, 2130969796};
    /**
     * R4 has 11 entries and shares its first value, 16843015, with u2[0]. Its last value,
     * 2130970007, is also the only entry of m7 and the last entry of i5.
     */
    public static final int[] R4 = {16843015, 2130968723, 2130968725, 2130968727, 2130968728, 2130968733, 2130968760, 2130968775, 2130969037, 2130969044, 2130970007};
    public static final int[] c5 = {2130969786, 2130969787};
    public static final int[] d5 = {2130968986, 2130968991, 2130968992, 2130968994, 2130969246};
    public static final int[] i5 = {2130968733, 2130970007};
    /**
     * l5's two values recur as an adjacent pair in i0, L0, I2, M3, G4, M6, N6, V6, l6 and k8. Here
     * they sit at 0 and 1; in those arrays they sit at higher indices.
     */
    public static final int[] l5 = {2130969684, 2130969692};
    public static final int[] o5 = {2130969922, 2130969923, 2130969924, 2130969976, 2130969977, 2130969978};
    public static final int[] p5 = {16843958, 16844159, 2130969339};
    /**
     * t5 differs from p5 only at index 0; indices 1 and 2 hold the same two values in both.
     */
    public static final int[] t5 = {16842804, 16844159, 2130969339};
    public static final int[] x5 = {2130968809, 2130969239};
    public static final int[] A5 = {2130969359, 2130969361, 2130969556, 2130969804, 2130969944};
    /**
     * G5's first five values all appear in H5, but one or two places later. For example, 16842766
     * is G5[0] but H5[1], and 16843156 is G5[2] but H5[4]. G5's last value, 16843232, is absent
     * from H5.
     */
    public static final int[] G5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] H5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968627, 2130968917, 2130969171, 2130969172, 2130969566, 2130969718, 2130969966};
    public static final int[] I5 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969636, 2130969797};
    public static final int[] J5 = {2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459};
    public static final int[] K5 = {2130968630, 2130968633, 2130968999, 2130969499, 2130969501, 2130969593, 2130969640, 2130969641, 2130969642, 2130969985};
    public static final int[] L5 = {2130969569, 2130969572};
    public static final int[] M5 = {2130968636, 2130968954, 2130969253, 2130969460, 2130969500, 2130969725};
    public static final int[] N5 = {2130968972, 2130969254};
    public static final int[] O5 = {2130969847, 2130969848, 2130969849};
    public static final int[] P5 = {16843093, 16843097, 16843173, 2130969382, 2130969684};
    public static final int[] V5 = {2130968661, 2130969019, 2130969208, 2130969209, 2130969214, 2130969215, 2130969219, 2130969220, 2130969221, 2130969233, 2130969234, 2130969235, 2130969244, 2130969444};
    public static final int[] k6 = {2130969142, 2130969217, 2130969446, 2130969578, 2130969584};
    /**
     * l6 has 35 entries, indices 0 to 34. A constant of 35 or more, such as v1 = 35 or any of a9
     * through C9, falls outside it and throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] l6 = {16842931, 16842964, 16842973, 16843039, 2130968700, 2130968991, 2130968992, 2130969010, 2130969019, 2130969142, 2130969209, 2130969211, 2130969213, 2130969214, 2130969215, 2130969216, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969232, 2130969235, 2130969236, 2130969444, 2130969684, 2130969692, 2130969798, 2130969799, 2130969800, 2130969801, 2130969967};
    public static final int[] m6 = {2130968806, 2130969845};
    public static final int[] n6 = {2130968642, 2130968996, 2130968997, 2130968998, 2130969338, 2130969431, 2130969440, 2130969505, 2130969560, 2130969574, 2130969664, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969968, 2130969969, 2130969970};
    public static final int[] o6 = {16843126, 16843465, 2130969575};
    public static final int[] p6 = {2130969782};
    public static final int[] q6 = {16842972, 16843551, 2130969296, 2130969500, 2130970017};
    public static final int[] r6 = {2130969414};
    public static final int[] t6 = {2130969451, 2130970009};
    public static final int[] u6 = {2130969577, 2130969583};
    public static final int[] v6 = {16842948, 16842987, 16842993, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969255, 2130969662, 2130969761, 2130969772};
    public static final int[] w6 = {2130969191};
    public static final int[] x6 = {2130968689};
    public static final int[] z6 = {16842804, 16843087, 16843088, 2130968973, 2130968975, 2130969019, 2130969132, 2130969150, 2130969556, 2130969795, 2130969796, 2130969942};
    /**
     * A6 has 27 entries. z6 holds 16842804, 16843087 and 16843088 at indices 0 to 2. In A6 the
     * second and third sit at 3 and 4, because 16842970 and 16843039 come between them.
     */
    public static final int[] A6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968631, 2130968632, 2130968644, 2130968811, 2130968907, 2130968974, 2130969137, 2130969142, 2130969150, 2130969173, 2130969252, 2130969643, 2130969644, 2130969674, 2130969675, 2130969676, 2130969802, 2130969811, 2130970006, 2130970018};
    public static final int[] B6 = {2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946};
    public static final int[] M6 = {2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969684, 2130969692, 2130969795, 2130969796};
    public static final int[] N6 = {16843039, 16843040, 16843840, 2130968661, 2130968684, 2130968935, 2130969684, 2130969692};
    public static final int[] T6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969140, 2130969141, 2130969242, 2130969243, 2130969452, 2130969920, 2130969921, 2130969925, 2130969926, 2130969927, 2130969931, 2130969932, 2130969933, 2130969937, 2130969938, 2130969939, 2130969972, 2130969973, 2130969974, 2130969979};
    public static final int[] U6 = {2130969741, 2130969742, 2130969743};
    public static final int[] V6 = {16843039, 2130968614, 2130968634, 2130968658, 2130968661, 2130968662, 2130969019, 2130969432, 2130969684, 2130969692};
    public static final int[] g7 = {16842930, 16843126, 16843131, 16843362, 2130969631};
    public static final int[] h7 = {16842960, 2130968915};
    public static final int[] i7 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] j7 = {16843161};
    public static final int[] k7 = {2130968976};
    public static final int[] l7 = {16843044, 16843045, 16843074, 2130969726, 2130969765, 2130969812, 2130969813, 2130969815, 2130969928, 2130969929, 2130969930, 2130969971, 2130969981, 2130969982};
    public static final int[] m7 = {2130970007};
    public static final int[] o7 = {16842754, 16842994, 16843087};
    /**
     * s7 holds 27 values running up from 2130969816, without 2130969838 and 2130969841. Up to
     * index 21, s7[n] is 2130969816 + n. From index 22 each value is one more than that sum, and
     * from index 24 two more; s7[24] is 2130969842.
     */
    public static final int[] s7 = {2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969839, 2130969840, 2130969842, 2130969843, 2130969844};
    /**
     * U7 has 16 entries, so its last valid index is 15. 2130969906 sits at both U7[15] and D[21].
     */
    public static final int[] U7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969120, 2130969129, 2130969850, 2130969906};
    public static final int[] i8 = {2130969901};
    /**
     * k8 has exactly 72 entries, the only array here whose length matches the largest constant
     * plus one. Index 71 reads its last value, and the int constants shown never reach index 72.
     */
    public static final int[] k8 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969051, 2130969144, 2130969145, 2130969146, 2130969147, 2130969153, 2130969154, 2130969156, 2130969157, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969619, 2130969620, 2130969621, 2130969633, 2130969634, 2130969635, 2130969684, 2130969692, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969808, 2130969809, 2130969810};
    /**
     * D9 has three entries. Its first, 16842804, also opens D, C, L0, z6, A6, I9 and t5.
     */
    public static final int[] D9 = {16842804, 2130969033, 2130969034};
    /**
     * H9 has 30 entries. The six consecutive values 2130968918 to 2130968923 sit here at indices 5
     * to 10, but in a they sit at 3 to 8.
     */
    public static final int[] H9 = {16842927, 16843072, 2130968724, 2130968820, 2130968821, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969358, 2130969360, 2130969433, 2130969444, 2130969554, 2130969555, 2130969631, 2130969803, 2130969805, 2130969806, 2130969943, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969954, 2130969955};
    public static final int[] I9 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968661};
    public static final int[] J9 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969983};
    public static final int[] K9 = {16842960, 2130968650, 2130968911, 2130968912, 2130969014, 2130969254, 2130969497, 2130969593, 2130969773, 2130969984, 2130969986};
    public static final int[] L9 = {2130968915, 2130969656, 2130969657, 2130969658, 2130969659};
    public static final int[] M9 = {16842752, 16842970, 2130969579, 2130969582, 2130969918};
    /**
     * N9's three values all occur in M3, at M3[0], M3[6] and M3[7].
     */
    public static final int[] N9 = {16842964, 2130968661, 2130968662};
    /**
     * O9's single value, 16842948, is also the first entry of v2, w2, y2 and u3.
     */
    public static final int[] O9 = {16842948};
    /**
     * P9 has three lower-band values, valid at indices 0 to 2. Its first, 16842960, is also i[0],
     * h7[0] and K9[0].
     */
    public static final int[] P9 = {16842960, 16842994, 16842995};
}
