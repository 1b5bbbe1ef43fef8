package com.apps.smartrafik;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static int hide_to_bottom = 2130772007;
        public static int jump_from_down = 2130772008;
        public static int jump_to_down = 2130772009;
        public static int scale_down = 2130772025;
        public static int scale_up = 2130772026;
        public static int show_from_bottom = 2130772027;
    }

    public static final class color {
        private color() {}

        public static int black = 2131034145;
        public static int colorPrimary2 = 2131034162;
        public static int colorPrimaryDark = 2131034163;
        public static int colorPrimaryOro = 2131034164;
        public static int colorPrimaryOro2 = 2131034165;
        public static int colorrojo = 2131034166;
        public static int colorverde = 2131034167;
        public static int colorverdet = 2131034168;
        public static int green = 2131034226;
        public static int ic_launcher_background = 2131034229;
        public static int primario = 2131034886;
        public static int purple_200 = 2131034895;
        public static int purple_500 = 2131034896;
        public static int purple_700 = 2131034897;
        public static int red = 2131034898;
        public static int secundario = 2131034930;
        public static int teal_200 = 2131034937;
        public static int teal_700 = 2131034938;
        public static int white = 2131034943;
    }

    public static final class drawable {
        private drawable() {}

        public static int auto = 2131165306;
        public static int auto1 = 2131165307;
        public static int automovil_base = 2131165308;
        public static int automovil_estacionario = 2131165309;
        public static int bg_boton_cliente = 2131165312;
        public static int bg_circle_white = 2131165313;
        public static int bg_search = 2131165314;
        public static int bg_search_input = 2131165315;
        public static int bg_search_list = 2131165316;
        public static int borde_azul = 2131165317;
        public static int borde_azulcielo = 2131165318;
        public static int borde_btnazult = 2131165319;
        public static int borde_btnblack = 2131165320;
        public static int borde_btnnaranja = 2131165321;
        public static int borde_gradient = 2131165322;
        public static int borde_gradient2 = 2131165323;
        public static int borde_naranja = 2131165324;
        public static int borde_oro = 2131165325;
        public static int borde_red = 2131165326;
        public static int borde_texttransparente = 2131165327;
        public static int borde_transparent = 2131165328;
        public static int borde_verdeclaro = 2131165329;
        public static int borde_white = 2131165330;
        public static int borde_whitet = 2131165331;
        public static int bus_green = 2131165340;
        public static int bus_red = 2131165341;
        public static int busito = 2131165342;
        public static int eye = 2131165367;
        public static int eye_slash = 2131165368;
        public static int gota1 = 2131165372;
        public static int gota2 = 2131165373;
        public static int gota3 = 2131165374;
        public static int ic_launcher_background = 2131165391;
        public static int ic_launcher_foreground = 2131165392;
        public static int ic_parada_gota = 2131165405;
        public static int ic_parada_gota2 = 2131165406;
        public static int icono_base = 2131165408;
        public static int icono_base_texto = 2131165409;
        public static int key = 2131165411;
        public static int keyonoff = 2131165412;
        public static int keyonoff2 = 2131165413;
        public static int logo1 = 2131165414;
        public static int logo1_2 = 2131165415;
        public static int menumap = 2131165437;
        public static int minus = 2131165438;
        public static int outline_edit_location_24 = 2131165490;
        public static int rutaicon = 2131165492;
        public static int salirsesion = 2131165493;
        public static int smartrafik1 = 2131165494;
        public static int smartrafik1_2 = 2131165495;
        public static int user = 2131165499;
    }

    public static final class id {
        private id() {}

        public static int UnidadesSeleccion = 2131230734;
        public static int UnidadesSeleccion2 = 2131230735;
        public static int activity_login = 2131230789;
        public static int alertView = 2131230794;
        public static int barbutton = 2131230810;
        public static int bottom_sheet = 2131230817;
        public static int btnDone = 2131230819;
        public static int btnlogin = 2131230820;
        public static int buscar = 2131230821;
        public static int buscar2 = 2131230822;
        public static int cardResultados = 2131230825;
        public static int cardRuta = 2131230826;
        public static int check = 2131230834;
        public static int close = 2131230843;
        public static int close2 = 2131230844;
        public static int coordinatorlayout = 2131230855;
        public static int dataInit = 2131230863;
        public static int frecuentes = 2131230922;
        public static int hed = 2131230933;
        public static int historialVacio = 2131230937;
        public static int historialVacioGroup = 2131230938;
        public static int imageView2 = 2131230951;
        public static int img = 2131230952;
        public static int lockIcon = 2131230977;
        public static int map = 2131230986;
        public static int menu = 2131231011;
        public static int mostrarpassword = 2131231021;
        public static int nameversionL = 2131231057;
        public static int ntb_horizontal = 2131231072;
        public static int pass = 2131231097;
        public static int password = 2131231098;
        public static int passwordTe = 2131231099;
        public static int relativeLayout = 2131231117;
        public static int rlbar = 2131231127;
        public static int rlfab = 2131231128;
        public static int rv = 2131231132;
        public static int rvResultados = 2131231133;
        public static int salir = 2131231134;
        public static int scroll = 2131231141;
        public static int searchBarFake = 2131231146;
        public static int searchInput = 2131231147;
        public static int titleItem = 2131231229;
        public static int titulo = 2131231231;
        public static int txtDetalleRuta = 2131231247;
        public static int txtHorario = 2131231248;
        public static int txtNombreRuta = 2131231249;
        public static int txtTitulo = 2131231250;
        public static int txtTituloRuta = 2131231251;
        public static int unidad = 2131231253;
        public static int unidadesSelDato = 2131231254;
        public static int unidadesSelDato2 = 2131231255;
        public static int username = 2131231260;
        public static int uss = 2131231261;
        public static int vp_horizontal_ntb = 2131231269;
    }

    public static final class layout {
        private layout() {}

        public static int activity_home = 2131427356;
        public static int activity_home_rutas = 2131427357;
        public static int activity_login = 2131427358;
        public static int activity_splashview = 2131427359;
        public static int dialog_signin = 2131427379;
        public static int info_window_parada = 2131427382;
        public static int item_custom_suggestion = 2131427383;
        public static int item_rutas_recyclerview = 2131427385;
        public static int item_search_unit = 2131427386;
        public static int search_unidades = 2131427446;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int automovil_base = 2131558400;
        public static int automovil_estacionario = 2131558401;
        public static int ic_launcher = 2131558402;
        public static int ic_launcher_foreground = 2131558403;
        public static int ic_launcher_round = 2131558404;
        public static int icono_base = 2131558405;
        public static int icono_base_texto = 2131558406;
    }

    public static final class raw {
        private raw() {}

        public static int adi_registration = 2131689472;
        public static int alerterror = 2131689473;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131755037;
    }

    public static final class style {
        private style() {}

        public static int CustomAlertDialogStyle = 2131820835;
        public static int CustomLabelsStyle = 2131820836;
        public static int MyAlertDialogStyle = 2131820862;
        public static int MyButtonBarStyle = 2131820863;
        public static int PositiveButtonStyle = 2131820878;
        public static int Theme_Smartrafik = 2131821183;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
    }
}
