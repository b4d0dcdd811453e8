package com.melrilia.livo.ixrebex;

public final class R {
  public static final class attr {
    public static final int a = 2130968626;

    public static final int b = 2130968956;

    public static final int c = 2130969205;

    public static final int d = 2130969207;

    public static final int e = 2130969208;

    public static final int f = 2130969209;

    public static final int g = 2130969210;

    public static final int h = 2130969211;

    public static final int i = 2130969212;

    public static final int j = 2130969213;

    public static final int k = 2130969214;

    public static final int l = 2130969215;

    public static final int m = 2130969216;

    public static final int n = 2130969354;

    public static final int o = 2130969355;

    public static final int p = 2130969376;

    public static final int q = 2130969377;

    public static final int r = 2130969378;

    public static final int s = 2130969427;

    public static final int t = 2130969440;

    public static final int u = 2130969441;

    public static final int v = 2130969638;

    public static final int w = 2130969776;

    public static final int x = 2130969931;

    public static final int y = 2130970050;

    public static final int z = 2130970292;
  }

  public static final class color {
    public static final int a = 2131099709;

    public static final int b = 2131099710;

    public static final int c = 2131100919;

    public static final int d = 2131100920;

    public static final int e = 2131100921;

    public static final int f = 2131100928;

    public static final int g = 2131100948;

    public static final int h = 2131100949;

    public static final int i = 2131100950;
  }

  public static final class dimen {
    public static final int a = 2131165322;

    public static final int b = 2131165323;

    public static final int c = 2131165324;

    public static final int d = 2131165325;

    public static final int e = 2131165326;

    public static final int f = 2131165327;

    public static final int g = 2131165328;

    public static final int h = 2131165865;

    public static final int i = 2131165866;

    public static final int j = 2131165867;

    public static final int k = 2131165868;

    public static final int l = 2131165869;

    public static final int m = 2131165870;

    public static final int n = 2131165871;

    public static final int o = 2131165872;

    public static final int p = 2131165873;

    public static final int q = 2131165874;

    public static final int r = 2131165875;

    public static final int s = 2131165876;

    public static final int t = 2131165877;

    public static final int u = 2131165878;

    public static final int v = 2131165879;

    public static final int w = 2131165926;

    public static final int x = 2131165927;

    public static final int y = 2131165928;

    public static final int z = 2131165929;
  }

  public static final class drawable {
    public static final int notification_action_background = 2131232247;

    public static final int notification_bg = 2131232248;

    public static final int notification_bg_low = 2131232249;

    public static final int notification_bg_low_normal = 2131232250;

    public static final int notification_bg_low_pressed = 2131232251;

    public static final int notification_bg_normal = 2131232252;

    public static final int notification_bg_normal_pressed = 2131232253;

    public static final int notification_icon_background = 2131232255;

    public static final int notification_template_icon_bg = 2131232257;

    public static final int notification_template_icon_low_bg = 2131232258;

    public static final int notification_tile_bg = 2131232259;

    public static final int notify_panel_notification_icon_bg = 2131232260;

    private drawable() {
    }
  }

  public static final class id {
    public static final int A = 2131361874;

    public static final int A0 = 2131364407;

    public static final int B = 2131361875;

    public static final int B0 = 2131364420;

    public static final int C = 2131361876;

    public static final int C0 = 2131364421;

    public static final int D = 2131361877;

    public static final int D0 = 2131364444;

    public static final int E = 2131361878;

    public static final int E0 = 2131364454;

    public static final int F = 2131361879;

    public static final int F0 = 2131364475;

    public static final int G = 2131361880;

    public static final int G0 = 2131365298;

    public static final int H = 2131361881;

    public static final int I = 2131361892;

    public static final int J = 2131361894;

    public static final int K = 2131361895;

    public static final int L = 2131361901;

    public static final int M = 2131361903;

    public static final int N = 2131361958;

    public static final int O = 2131362041;

    public static final int P = 2131362047;

    public static final int Q = 2131362119;

    public static final int R = 2131362189;

    public static final int S = 2131362442;

    public static final int T = 2131362541;

    public static final int U = 2131362544;

    public static final int V = 2131362622;

    public static final int W = 2131362848;

    public static final int X = 2131362851;

    public static final int Y = 2131363009;

    public static final int Z = 2131363043;

    public static final int a = 2131361848;

    public static final int a0 = 2131363519;

    public static final int b = 2131361849;

    public static final int b0 = 2131363527;

    public static final int c = 2131361850;

    public static final int c0 = 2131363529;

    public static final int d = 2131361851;

    public static final int d0 = 2131363666;

    public static final int e = 2131361852;

    public static final int e0 = 2131363761;

    public static final int f = 2131361853;

    public static final int f0 = 2131363762;

    public static final int g = 2131361854;

    public static final int g0 = 2131363774;

    public static final int h = 2131361855;

    public static final int h0 = 2131363775;

    public static final int i = 2131361856;

    public static final int i0 = 2131363776;

    public static final int j = 2131361857;

    public static final int j0 = 2131363992;

    public static final int k = 2131361858;

    public static final int k0 = 2131363999;

    public static final int l = 2131361859;

    public static final int l0 = 2131364000;

    public static final int m = 2131361860;

    public static final int m0 = 2131364327;

    public static final int n = 2131361861;

    public static final int n0 = 2131364344;

    public static final int o = 2131361862;

    public static final int o0 = 2131364393;

    public static final int p = 2131361863;

    public static final int p0 = 2131364394;

    public static final int q = 2131361864;

    public static final int q0 = 2131364395;

    public static final int r = 2131361865;

    public static final int r0 = 2131364396;

    public static final int s = 2131361866;

    public static final int s0 = 2131364397;

    public static final int t = 2131361867;

    public static final int t0 = 2131364398;

    public static final int u = 2131361868;

    public static final int u0 = 2131364399;

    public static final int v = 2131361869;

    public static final int v0 = 2131364401;

    public static final int w = 2131361870;

    public static final int w0 = 2131364402;

    public static final int x = 2131361871;

    public static final int x0 = 2131364403;

    public static final int y = 2131361872;

    public static final int y0 = 2131364404;

    public static final int z = 2131361873;

    public static final int z0 = 2131364405;
  }

  public static final class integer {
    public static final int a = 2131427332;

    public static final int b = 2131427384;
  }

  public static final class layout {
    public static final int a = 2131558636;

    public static final int b = 2131559092;

    public static final int c = 2131559093;

    public static final int d = 2131559094;

    public static final int e = 2131559095;

    public static final int f = 2131559096;

    public static final int g = 2131559097;

    public static final int h = 2131559098;

    public static final int i = 2131559099;

    public static final int j = 2131559100;

    public static final int k = 2131559101;

    public static final int l = 2131559102;

    public static final int m = 2131559103;

    public static final int n = 2131559104;

    public static final int o = 2131559105;

    public static final int p = 2131559106;
  }

  public static final class string {
    public static final int a = 2131822977;
  }

  public static final class style {
    public static final int a = 2131886564;

    public static final int b = 2131886565;

    public static final int c = 2131886566;

    public static final int d = 2131886567;

    public static final int e = 2131886568;

    public static final int f = 2131886569;

    public static final int g = 2131886570;

    public static final int h = 2131886571;

    public static final int i = 2131886572;

    public static final int j = 2131886573;

    public static final int k = 2131886927;

    public static final int l = 2131886928;

    public static final int m = 2131887201;
  }

  public static final class styleable {
    public static final int[] a = { 2130969776, 2130969931 };

    public static final int b = 0;

    public static final int c = 1;

    public static final int[] d = { 16843173, 16843551, 16844359, 2130968626, 2130969355 };

    public static final int e = 0;

    public static final int f = 1;

    public static final int g = 2;

    public static final int h = 3;

    public static final int i = 4;

    public static final int[] j = { 2130969354, 2130970050 };

    public static final int k = 0;

    public static final int l = 1;

    public static final int[] m = { 16842931, 2130969376, 2130969377, 2130969378, 2130969427, 2130969440, 2130969441 };

    public static final int n = 0;

    public static final int o = 1;

    public static final int p = 2;

    public static final int q = 3;

    public static final int r = 4;

    public static final int s = 5;

    public static final int t = 6;

    public static final int[] u = { 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213 };

    public static final int v = 0;

    public static final int w = 1;

    public static final int x = 2;

    public static final int y = 3;

    public static final int z = 4;

    public static final int A = 5;

    public static final int B = 6;

    public static final int[] C = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969205, 2130969214, 2130969215, 2130969216, 2130970292 };

    public static final int D = 0;

    public static final int E = 1;

    public static final int F = 2;

    public static final int G = 3;

    public static final int H = 4;

    public static final int I = 5;

    public static final int J = 6;

    public static final int K = 7;

    public static final int L = 8;

    public static final int M = 9;

    public static final int[] N = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int O = 0;

    public static final int P = 1;

    public static final int Q = 2;

    public static final int R = 3;

    public static final int S = 4;

    public static final int T = 5;

    public static final int U = 6;

    public static final int V = 7;

    public static final int W = 8;

    public static final int X = 9;

    public static final int Y = 10;

    public static final int Z = 11;

    public static final int[] a0 = { 16843173, 16844052 };

    public static final int b0 = 0;

    public static final int c0 = 1;
  }
}
