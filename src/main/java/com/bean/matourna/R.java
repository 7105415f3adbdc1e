package com.bean.matourna;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int add_24px = 2131165304;
        public static int amount_display_background = 2131165305;
        public static int baseline_more_vert_24 = 2131165308;
        public static int baseline_search_24 = 2131165309;
        public static int baseline_west_black_24 = 2131165310;
        public static int forum_24px = 2131165343;
        public static int grey_border_bottom = 2131165346;
        public static int ic_dashboard_black_24dp = 2131165350;
        public static int ic_exclamation = 2131165351;
        public static int ic_home_black_24dp = 2131165352;
        public static int ic_launcher_background = 2131165354;
        public static int ic_launcher_foreground = 2131165355;
        public static int ic_manage_account = 2131165359;
        public static int ic_matches = 2131165360;
        public static int ic_new_tourna = 2131165365;
        public static int ic_notifications = 2131165366;
        public static int ic_notifications_black_24dp = 2131165367;
        public static int ic_refresh_24px = 2131165368;
        public static int ic_stat_notification = 2131165370;
        public static int ic_tournas = 2131165371;
        public static int ic_transaction = 2131165372;
        public static int ic_user_joined_event = 2131165373;
        public static int logout_button_bg = 2131165374;
        public static int other_message_background = 2131165446;
        public static int red_badge_bg = 2131165447;
        public static int sms_24px = 2131165448;
        public static int user_message_background = 2131165452;
        public static int weekend_24px = 2131165453;

        private drawable() {
        }
    }

    public static final class string {
        public static int action_sign_in = 2131951643;
        public static int action_sign_in_short = 2131951644;
        public static int apk_download_url = 2131951646;
        public static int app_name = 2131951647;
        public static int content_description_more = 2131951677;
        public static int content_description_search = 2131951678;
        public static int default_notification_channel_id = 2131951679;
        public static int gcm_defaultSenderId = 2131951686;
        public static int google_api_key = 2131951687;
        public static int google_app_id = 2131951688;
        public static int google_crash_reporting_api_key = 2131951689;
        public static int google_storage_bucket = 2131951690;
        public static int hello_blank_fragment = 2131951691;
        public static int invalid_password = 2131951694;
        public static int invalid_username = 2131951695;
        public static int login_failed = 2131951697;
        public static int more = 2131951731;
        public static int project_id = 2131951801;
        public static int prompt_email = 2131951802;
        public static int prompt_password = 2131951803;
        public static int search = 2131951804;
        public static int title_active_matches = 2131951812;
        public static int title_activity_season = 2131951813;
        public static int title_create_account = 2131951814;
        public static int title_dashboard = 2131951815;
        public static int title_deprecated_app = 2131951816;
        public static int title_home = 2131951817;
        public static int title_logged_out_info = 2131951818;
        public static int title_lounges = 2131951819;
        public static int title_match = 2131951820;
        public static int title_notifications = 2131951821;
        public static int title_otp = 2131951822;
        public static int title_platform_usernames = 2131951823;
        public static int title_profile = 2131951824;
        public static int title_season = 2131951825;
        public static int title_tourna = 2131951826;
        public static int title_tournas = 2131951827;
        public static int welcome = 2131951828;

        private string() {
        }
    }

    public static final class raw {
        public static int mixkit_message_pop_alert_2354 = 2131886081;

        private raw() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int custom_purple = 2131034169;
        public static int dark_blue = 2131034170;
        public static int darker_gray = 2131034171;
        public static int disputed_colour_code = 2131034214;
        public static int gray = 2131034219;
        public static int match_draw_colour = 2131034557;
        public static int match_loser_colour = 2131034558;
        public static int match_winner_colour = 2131034559;
        public static int mnyonge_standing_background = 2131034690;
        public static int pending_colour_code = 2131034749;
        public static int primary_colour = 2131034750;
        public static int purple_200 = 2131034759;
        public static int purple_500 = 2131034760;
        public static int purple_700 = 2131034761;
        public static int red = 2131034762;
        public static int reporting_colour_code = 2131034763;
        public static int teal_200 = 2131034776;
        public static int teal_700 = 2131034777;
        public static int user_standing_background = 2131034780;
        public static int white = 2131034781;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int fragment_horizontal_margin = 2131099797;
        public static int fragment_vertical_margin = 2131099798;
        public static int text_margin = 2131100355;

        private dimen() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131623936;
        public static int top_app_bar = 2131623937;

        private menu() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int network_security_config = 2132148226;

        private xml() {
        }
    }

    public static final class font {
        public static int turret_road = 2131230720;
        public static int turretroad_extrabold = 2131230721;

        private font() {
        }
    }

    public static final class style {
        public static int LowerCaseButton = 2132017436;
        public static int Theme_Matourna = 2132017768;

        private style() {
        }
    }

    public static final class layout {
        public static int activity_full_image = 2131492892;
        public static int activity_main = 2131492893;
        public static int bottomsheet_withdraw = 2131492894;
        public static int chat_message_item = 2131492895;
        public static int del = 2131492897;
        public static int dialog_add_platform_username = 2131492913;
        public static int dialog_redirect_add_username = 2131492914;
        public static int dialog_redirect_load_credit = 2131492915;
        public static int dropdown_game = 2131492916;
        public static int fragment_all_my_matches = 2131492917;
        public static int fragment_blocking_modal = 2131492918;
        public static int fragment_chat = 2131492919;
        public static int fragment_chats = 2131492920;
        public static int fragment_confirm_withdrawal = 2131492921;
        public static int fragment_create_account = 2131492922;
        public static int fragment_create_account_otp = 2131492923;
        public static int fragment_deprecated_app = 2131492924;
        public static int fragment_direct_chats = 2131492925;
        public static int fragment_home = 2131492926;
        public static int fragment_initiate_withdrawal = 2131492927;
        public static int fragment_join_season_confirm = 2131492928;
        public static int fragment_join_tourna_confirm = 2131492929;
        public static int fragment_logged_out_info = 2131492930;
        public static int fragment_login = 2131492931;
        public static int fragment_lounge = 2131492932;
        public static int fragment_lounge_strip = 2131492933;
        public static int fragment_lounges_list = 2131492934;
        public static int fragment_match = 2131492935;
        public static int fragment_match_report_strip = 2131492936;
        public static int fragment_match_strip = 2131492937;
        public static int fragment_my_active_matches = 2131492938;
        public static int fragment_my_season_matches = 2131492939;
        public static int fragment_my_tourna_matches = 2131492940;
        public static int fragment_notification_detail_dialog = 2131492941;
        public static int fragment_notifications = 2131492942;
        public static int fragment_otp = 2131492943;
        public static int fragment_posts = 2131492944;
        public static int fragment_profile = 2131492945;
        public static int fragment_report_result = 2131492946;
        public static int fragment_result_strip = 2131492947;
        public static int fragment_rules = 2131492948;
        public static int fragment_season = 2131492949;
        public static int fragment_season_result = 2131492950;
        public static int fragment_season_strip = 2131492951;
        public static int fragment_seasons = 2131492952;
        public static int fragment_standing = 2131492953;
        public static int fragment_standing_strip = 2131492954;
        public static int fragment_top_up = 2131492955;
        public static int fragment_top_up_input = 2131492956;
        public static int fragment_tourna = 2131492957;
        public static int fragment_tourna_result = 2131492958;
        public static int fragment_tourna_rules_strip = 2131492959;
        public static int fragment_tourna_strip = 2131492960;
        public static int fragment_tournas_list = 2131492961;
        public static int fragment_user_game_rating_strip = 2131492962;
        public static int join_season_otp = 2131492963;
        public static int join_tourna_otp = 2131492964;
        public static int notification_strip = 2131493020;
        public static int simple_spinner_dropdown_platform = 2131493035;
        public static int simple_spinner_platform = 2131493036;
        public static int tab_indicator = 2131493038;

        private layout() {
        }
    }

    public static final class id {
        public static int addGameUsernameButton = 2131296328;
        public static int add_button = 2131296329;
        public static int add_username_progressBar = 2131296330;
        public static int allMyMatchesScrollView = 2131296336;
        public static int all_my_matches_list = 2131296338;
        public static int amount_display_text = 2131296340;
        public static int amount_edit_text = 2131296341;
        public static int amount_input_layout = 2131296342;
        public static int antiProgressBarComponents = 2131296347;
        public static int attach_button = 2131296352;
        public static int balanceCard = 2131296357;
        public static int balanceProgressBar = 2131296358;
        public static int balance_section = 2131296359;
        public static int btnBackToStandings = 2131296371;
        public static int btnCancelJoinProcess = 2131296372;
        public static int btnCancelJoinReq = 2131296373;
        public static int btnConfirmCode = 2131296374;
        public static int btnConfirmJoin = 2131296375;
        public static int btnJoinTourna = 2131296376;
        public static int btnResendCode = 2131296377;
        public static int btnSaveRules = 2131296378;
        public static int btnStartTournaRound = 2131296379;
        public static int btnViewTournaRes = 2131296380;
        public static int buttonAttachEvidence = 2131296381;
        public static int buttonCreateAccount = 2131296382;
        public static int buttonReportResult = 2131296384;
        public static int buttonSubmitOTP = 2131296385;
        public static int button_add_username = 2131296386;
        public static int button_cancel = 2131296387;
        public static int button_close = 2131296388;
        public static int button_initiate_withdrawal = 2131296389;
        public static int button_load_amount = 2131296390;
        public static int button_mistake = 2131296391;
        public static int button_naload = 2131296392;
        public static int button_top_up = 2131296393;
        public static int button_withdraw = 2131296394;
        public static int cancel_button = 2131296398;
        public static int chat_recycler_view = 2131296408;
        public static int chatsTabLayout = 2131296409;
        public static int chatsViewPager = 2131296410;
        public static int clearCacheAndReloadButton = 2131296415;
        public static int clearPreviousAndEnterBtn = 2131296416;
        public static int code = 2131296422;
        public static int codeSubmissionResponseTextView = 2131296423;
        public static int confirmOpponentReportResultBtn = 2131296426;
        public static int confirm_button = 2131296427;
        public static int confirm_withdraw_button = 2131296428;
        public static int conflictCountTextView = 2131296429;
        public static int container = 2131296431;
        public static int date = 2131296446;
        public static int date_separator = 2131296448;
        public static int deprecatedAppFragment = 2131296455;
        public static int detailsTextView = 2131296461;
        public static int downloadButton = 2131296470;
        public static int drewTextView = 2131296479;
        public static int editTextConfirmPassword = 2131296485;
        public static int editTextMyScore = 2131296486;
        public static int editTextOTP = 2131296487;
        public static int editTextOpponentScore = 2131296488;
        public static int editTextPassword = 2131296489;
        public static int editTextPhoneNumber = 2131296490;
        public static int editTextRules = 2131296491;
        public static int editTextUsername = 2131296492;
        public static int emptyAllMyMatchesListLayout = 2131296496;
        public static int emptyAllMyMatchesListTextView = 2131296497;
        public static int emptyLoungesListLayout = 2131296498;
        public static int emptyLoungesListTextView = 2131296499;
        public static int emptyMyActiveMatchesListLayout = 2131296500;
        public static int emptyMyActiveMatchesListTextView = 2131296501;
        public static int emptyMyMatchesListLayout = 2131296502;
        public static int emptyMyMatchesListTextView = 2131296503;
        public static int emptyNotificationsListLayout = 2131296504;
        public static int emptyNotificationsListTextView = 2131296505;
        public static int emptySeasonsListLayout = 2131296506;
        public static int emptySeasonsListTextView = 2131296507;
        public static int emptyTournasListLayout = 2131296508;
        public static int emptyTournasListTextView = 2131296509;
        public static int emptyUserGamesRatingsListLayout = 2131296510;
        public static int emptyUserGamesRatingsListTextView = 2131296511;
        public static int entry_fee = 2131296517;
        public static int etOtpCode = 2131296518;
        public static int event_date = 2131296519;
        public static int fragmentComponents = 2131296537;
        public static int fragment_profile = 2131296539;
        public static int full_image_view = 2131296541;
        public static int game = 2131296543;
        public static int goalDifferenceTextView = 2131296547;
        public static int goalsAgainstTextView = 2131296548;
        public static int goalsForTextView = 2131296549;
        public static int horizontalStrip = 2131296561;
        public static int imageViewEvidencePreview = 2131296570;
        public static int initiate_button = 2131296575;
        public static int input_amount = 2131296576;
        public static int input_layout = 2131296577;
        public static int join_season_confirm = 2131296583;
        public static int join_season_progressBar = 2131296584;
        public static int join_tourna_progressBar = 2131296585;
        public static int joined_participants = 2131296586;
        public static int loading = 2131296600;
        public static int loggedOutInfoResponseTextView = 2131296602;
        public static int loggedOutInfoTextView = 2131296603;
        public static int login = 2131296604;
        public static int loginButton = 2131296605;
        public static int loginLogoutButton = 2131296606;
        public static int lostTextView = 2131296607;
        public static int loungeDescriptionTextView = 2131296608;
        public static int loungeLocationTextView = 2131296609;
        public static int loungeNameTextView = 2131296610;
        public static int loungeTabLayout = 2131296611;
        public static int loungeViewPager = 2131296612;
        public static int lounges_list = 2131296613;
        public static int matchCode = 2131296618;
        public static int matchCodeLabel = 2131296619;
        public static int matchTabLayout = 2131296620;
        public static int matchViewPager = 2131296621;
        public static int messageTextView = 2131296647;
        public static int message_image = 2131296648;
        public static int message_input = 2131296649;
        public static int message_layout = 2131296650;
        public static int message_text = 2131296651;
        public static int message_timestamp = 2131296652;
        public static int mobile_navigation = 2131296655;
        public static int more = 2131296662;
        public static int myActiveMatchesScrollView = 2131296688;
        public static int my_active_matches_list = 2131296689;
        public static int my_season_matches_list = 2131296690;
        public static int my_tourna_matches_list = 2131296691;
        public static int nav_host_fragment_activity_main = 2131296693;
        public static int nav_view = 2131296695;
        public static int navigateToCodeButton = 2131296696;
        public static int navigation_OTP = 2131296697;
        public static int navigation_chats = 2131296704;
        public static int navigation_create_account = 2131296705;
        public static int navigation_deprecated_app = 2131296706;
        public static int navigation_logged_out_info = 2131296708;
        public static int navigation_login = 2131296709;
        public static int navigation_lounge = 2131296710;
        public static int navigation_match = 2131296711;
        public static int navigation_my_active_matches = 2131296712;
        public static int navigation_notifications = 2131296713;
        public static int navigation_profile = 2131296714;
        public static int navigation_season = 2131296715;
        public static int navigation_season_result = 2131296716;
        public static int navigation_tourna = 2131296717;
        public static int navigation_tournas = 2131296718;
        public static int newReportLayout = 2131296722;
        public static int noAccountTextView = 2131296723;
        public static int notification_detail_message = 2131296730;
        public static int notification_detail_time = 2131296731;
        public static int notification_detail_title = 2131296732;
        public static int notification_icon = 2131296733;
        public static int notification_message = 2131296736;
        public static int notification_time = 2131296737;
        public static int notification_title = 2131296738;
        public static int notificationsProgressBar = 2131296739;
        public static int num_participants = 2131296740;
        public static int number_of_participants = 2131296741;
        public static int oppPointsTextView = 2131296747;
        public static int organiser = 2131296748;
        public static int otpLayout = 2131296749;
        public static int otp_edit_text = 2131296750;
        public static int otp_input_layout = 2131296751;
        public static int otp_instruction_text_view = 2131296752;
        public static int participant_count = 2131296762;
        public static int password = 2131296763;
        public static int payoutTextView = 2131296767;
        public static int phoneNumberInput = 2131296770;
        public static int pingOrganiser = 2131296772;
        public static int platformSpinner = 2131296773;
        public static int platformTextInputLayout = 2131296774;
        public static int playedTextView = 2131296775;
        public static int playerNameTextView = 2131296776;
        public static int playerOneReportsRecyclerView = 2131296777;
        public static int playerOneReportsTitleTextView = 2131296778;
        public static int playerOneScore = 2131296779;
        public static int playerOneScoreLabel = 2131296780;
        public static int playerTwoReportsRecyclerView = 2131296781;
        public static int playerTwoReportsTitleTextView = 2131296782;
        public static int playerTwoScoreLabel = 2131296783;
        public static int playerTwoScores = 2131296784;
        public static int playerTwoScoresLabel = 2131296785;
        public static int player_one_score = 2131296786;
        public static int player_two_score = 2131296787;
        public static int pointsTextView = 2131296788;
        public static int preOTPLayout = 2131296792;
        public static int previousReportsLayout = 2131296794;
        public static int progressBar = 2131296795;
        public static int progressBarText = 2131296796;
        public static int progressBarTextView = 2131296797;
        public static int progress_bar_text = 2131296798;
        public static int progress_layout = 2131296801;
        public static int progress_text = 2131296802;
        public static int radioButtonIWon = 2131296804;
        public static int radioButtonOpponentWon = 2131296805;
        public static int radioGroupWon = 2131296806;
        public static int ratingTextView = 2131296807;
        public static int rating_bar = 2131296808;
        public static int recyclerView = 2131296811;
        public static int recycler_usernames = 2131296812;
        public static int recycler_view_notifications = 2131296813;
        public static int refetchAllMyeMatchesBtn = 2131296814;
        public static int refetchLoungesBtn = 2131296815;
        public static int refetchMyActiveMatchesBtn = 2131296816;
        public static int refetchMySeasonMatchesBtn = 2131296817;
        public static int refetchMyTournaMatchesBtn = 2131296818;
        public static int refetchNotificationsBtn = 2131296819;
        public static int refetchSeasonsBtn = 2131296820;
        public static int refetchTournasBtn = 2131296821;
        public static int refetchUserGamesRatingsBtn = 2131296822;
        public static int refresh_balance_icon = 2131296823;
        public static int refresh_icon = 2131296824;
        public static int reg_deadline = 2131296825;
        public static int reg_deadline_countdown = 2131296826;
        public static int registration_deadline = 2131296827;
        public static int reportPlayerOneScoreLabel = 2131296828;
        public static int reportPlayerTwoScoreLabel = 2131296829;
        public static int report_player_one_score = 2131296830;
        public static int report_player_two_score = 2131296831;
        public static int requestOTPComponents = 2131296832;
        public static int resend_otp_button = 2131296833;
        public static int root_layout = 2131296839;
        public static int round = 2131296840;
        public static int roundLabel = 2131296841;
        public static int roundTextView = 2131296842;
        public static int ruleString = 2131296846;
        public static int ruleValue = 2131296847;
        public static int search = 2131296858;
        public static int searchEditText = 2131296859;
        public static int searchTextInputLayout = 2131296860;
        public static int season = 2131296885;
        public static int seasonTabLayout = 2131296886;
        public static int seasonViewPager = 2131296887;
        public static int season_count = 2131296888;
        public static int season_registration_deadline = 2131296889;
        public static int season_round = 2131296890;
        public static int season_status = 2131296891;
        public static int seasons_list = 2131296892;
        public static int security_code_text = 2131296893;
        public static int send_button = 2131296897;
        public static int standingsRecyclerView = 2131296927;
        public static int standingsRecyclerViewInRes = 2131296928;
        public static int standingsScrollView = 2131296929;
        public static int status = 2131296936;
        public static int statusLabel = 2131296937;
        public static int statusTextView = 2131296938;
        public static int submitOTPComponents = 2131296943;
        public static int submitOTProgressBar = 2131296944;
        public static int submit_otp_button = 2131296946;
        public static int tabText = 2131296949;
        public static int textViewRules = 2131296970;
        public static int text_balance = 2131296972;
        public static int text_game_title = 2131296973;
        public static int text_home = 2131296974;
        public static int text_pending_transactions = 2131296978;
        public static int text_platform_username = 2131296979;
        public static int title = 2131296987;
        public static int top_up_conf_progressBar = 2131296993;
        public static int tournaTabLayout = 2131296995;
        public static int tournaViewPager = 2131296996;
        public static int tourna_name = 2131296997;
        public static int tournamentName = 2131296998;
        public static int tournamentNameLabel = 2131296999;
        public static int tournament_date = 2131297000;
        public static int tournament_date_countdown = 2131297001;
        public static int tournament_name = 2131297002;
        public static int tournas_list = 2131297003;
        public static int unread_badge = 2131297015;
        public static int userGameRatingsProgressBar = 2131297018;
        public static int userGameRatingsViewTitle = 2131297019;
        public static int userNumberTextView = 2131297020;
        public static int user_game_ratings_section = 2131297021;
        public static int username = 2131297022;
        public static int usernameEditText = 2131297023;
        public static int usernameTextInputLayout = 2131297024;
        public static int username_input = 2131297025;
        public static int username_text = 2131297026;
        public static int videoViewEvidencePreview = 2131297028;
        public static int view_payout_button = 2131297030;
        public static int weightedGoalDifferenceTextView = 2131297038;
        public static int weightedOppPointsTextView = 2131297039;
        public static int weightedPointsTextView = 2131297040;
        public static int winnerLabel = 2131297043;
        public static int winner_name = 2131297044;
        public static int withdraw_title = 2131297047;
        public static int wonTextView = 2131297049;

        private id() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int mobile_navigation = 2131755008;

        private navigation() {
        }
    }
}
