package com.melrilia.livo.lib.log;

public final class R {
  public static final class attr {
    public static final int a=2130968626;
    public static final int b=2130968956;
    public static final int c=2130969205;
    public static final int d=2130969207;
    public static final int e=2130969208;
    public static final int f=2130969209;
    public static final int g=2130969210;
    public static final int h=2130969211;
    public static final int i=2130969212;
    public static final int j=2130969214;
    public static final int k=2130969215;
    public static final int l=2130969216;
    public static final int m=2130969354;
    public static final int n=2130969376;
    public static final int o=2130969377;
    public static final int p=2130969378;
    public static final int q=2130969427;
    public static final int r=2130969440;
    public static final int s=2130969441;
    public static final int t=2130970050;
    public static final int u=2130970292;
  }
  public static final class color {
    public static final int a=2131100919;
    public static final int b=2131100920;
    public static final int c=2131100921;
    public static final int d=2131100928;
    public static final int e=2131100948;
    public static final int f=2131100949;
    public static final int g=2131100950;
  }
  public static final class dimen {
    public static final int a=2131165322;
    public static final int b=2131165323;
    public static final int c=2131165324;
    public static final int d=2131165325;
    public static final int e=2131165326;
    public static final int f=2131165327;
    public static final int g=2131165328;
    public static final int h=2131165865;
    public static final int i=2131165866;
    public static final int j=2131165867;
    public static final int k=2131165868;
    public static final int l=2131165869;
    public static final int m=2131165870;
    public static final int n=2131165871;
    public static final int o=2131165872;
    public static final int p=2131165873;
    public static final int q=2131165874;
    public static final int r=2131165875;
    public static final int s=2131165876;
    public static final int t=2131165877;
    public static final int u=2131165878;
    public static final int v=2131165879;
    public static final int w=2131165926;
    public static final int x=2131165927;
    public static final int y=2131165928;
    public static final int z=2131165929;
  }
  public static final class drawable {
    public static final int notification_action_background=2131232247;
    public static final int notification_bg=2131232248;
    public static final int notification_bg_low=2131232249;
    public static final int notification_bg_low_normal=2131232250;
    public static final int notification_bg_low_pressed=2131232251;
    public static final int notification_bg_normal=2131232252;
    public static final int notification_bg_normal_pressed=2131232253;
    public static final int notification_icon_background=2131232255;
    public static final int notification_template_icon_bg=2131232257;
    public static final int notification_template_icon_low_bg=2131232258;
    public static final int notification_tile_bg=2131232259;
    public static final int notify_panel_notification_icon_bg=2131232260;

    private drawable() {}
  }
  public static final class id {
    public static final int A=2131363776;
    public static final int B=2131363992;
    public static final int C=2131363999;
    public static final int D=2131364000;
    public static final int E=2131364327;
    public static final int F=2131364344;
    public static final int G=2131364403;
    public static final int H=2131364404;
    public static final int I=2131364405;
    public static final int J=2131364420;
    public static final int K=2131364421;
    public static final int L=2131364444;
    public static final int M=2131364454;
    public static final int N=2131364475;
    public static final int a=2131361881;
    public static final int b=2131361892;
    public static final int c=2131361894;
    public static final int d=2131361895;
    public static final int e=2131361901;
    public static final int f=2131361903;
    public static final int g=2131361958;
    public static final int h=2131362041;
    public static final int i=2131362047;
    public static final int j=2131362119;
    public static final int k=2131362189;
    public static final int l=2131362541;
    public static final int m=2131362544;
    public static final int n=2131362622;
    public static final int o=2131362848;
    public static final int p=2131362851;
    public static final int q=2131363009;
    public static final int r=2131363043;
    public static final int s=2131363519;
    public static final int t=2131363527;
    public static final int u=2131363529;
    public static final int v=2131363666;
    public static final int w=2131363761;
    public static final int x=2131363762;
    public static final int y=2131363774;
    public static final int z=2131363775;
  }
  public static final class integer {
    public static final int a=2131427332;
    public static final int b=2131427384;
  }
  public static final class layout {
    public static final int a=2131559092;
    public static final int b=2131559093;
    public static final int c=2131559094;
    public static final int d=2131559095;
    public static final int e=2131559096;
    public static final int f=2131559097;
    public static final int g=2131559098;
    public static final int h=2131559099;
    public static final int i=2131559100;
    public static final int j=2131559101;
    public static final int k=2131559102;
    public static final int l=2131559103;
    public static final int m=2131559104;
    public static final int n=2131559105;
    public static final int o=2131559106;
  }
  public static final class string {
    public static final int a=2131822977;
  }
  public static final class style {
    public static final int a=2131886564;
    public static final int b=2131886565;
    public static final int c=2131886566;
    public static final int d=2131886567;
    public static final int e=2131886568;
    public static final int f=2131886569;
    public static final int g=2131886570;
    public static final int h=2131886571;
    public static final int i=2131886572;
    public static final int j=2131886573;
    public static final int k=2131886927;
    public static final int l=2131886928;
    public static final int m=2131887201;
  }
  public static final class styleable {
    public static final int A=0;
    public static final int B=1;
    public static final int C=2;
    public static final int D=3;
    public static final int E=4;
    public static final int F=5;
    public static final int G=6;
    public static final int H=7;
    public static final int I=8;
    public static final int J=9;
    public static final int L=0;
    public static final int M=1;
    public static final int N=2;
    public static final int O=3;
    public static final int P=4;
    public static final int Q=5;
    public static final int R=6;
    public static final int S=7;
    public static final int T=8;
    public static final int U=9;
    public static final int V=10;
    public static final int W=11;
    public static final int Y=0;
    public static final int Z=1;
    public static final int b=0;
    public static final int c=1;
    public static final int d=2;
    public static final int e=3;
    public static final int f=4;
    public static final int h=0;
    public static final int i=1;
    public static final int k=0;
    public static final int l=1;
    public static final int m=2;
    public static final int n=3;
    public static final int o=4;
    public static final int p=5;
    public static final int q=6;
    public static final int s=0;
    public static final int t=1;
    public static final int u=2;
    public static final int v=3;
    public static final int w=4;
    public static final int x=5;
    public static final int y=6;
    public static final int[] a = {
      16843173, 16843551, 16844359, 2130968626,
      2130969355
    };
    public static final int[] g = {
      2130969354, 2130970050
    };
    public static final int[] j = {
      16842931, 2130969376, 2130969377, 2130969378,
      2130969427, 2130969440, 2130969441
    };
    public static final int[] r = {
      2130969207, 2130969208, 2130969209, 2130969210,
      2130969211, 2130969212, 2130969213
    };
    public static final int[] z = {
      16844082, 16844083, 16844095, 16844143,
      16844144, 2130969205, 2130969214, 2130969215,
      2130969216, 2130970292
    };
    public static final int[] K = {
      16843165, 16843166, 16843169, 16843170,
      16843171, 16843172, 16843265, 16843275,
      16844048, 16844049, 16844050, 16844051
    };
    public static final int[] X = {
      16843173, 16844052
    };
  }
}
