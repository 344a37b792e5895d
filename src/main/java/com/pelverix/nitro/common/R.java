package com.pelverix.nitro.common;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int action_add = 2131230820;

    public static int action_copy = 2131230821;

    public static int action_cut = 2131230822;

    public static int action_delete = 2131230823;

    public static int action_deselect_all = 2131230824;

    public static int action_download = 2131230825;

    public static int action_edit = 2131230826;

    public static int action_export = 2131230827;

    public static int action_lock = 2131230828;

    public static int action_options = 2131230829;

    public static int action_paste = 2131230830;

    public static int action_preferences = 2131230831;

    public static int action_redo = 2131230832;

    public static int action_remove = 2131230833;

    public static int action_save = 2131230834;

    public static int action_select_all = 2131230835;

    public static int action_share = 2131230836;

    public static int action_sync = 2131230837;

    public static int action_tools = 2131230838;

    public static int action_undo = 2131230839;

    public static int action_unlock = 2131230840;

    public static int action_upload = 2131230841;

    public static int action_zoom_in = 2131230842;

    public static int action_zoom_out = 2131230843;

    public static int business_add_card = 2131230932;

    public static int business_analytics = 2131230933;

    public static int business_bag = 2131230934;

    public static int business_credit_card = 2131230935;

    public static int business_database = 2131230936;

    public static int business_dollar = 2131230937;

    public static int business_euro = 2131230938;

    public static int business_money = 2131230939;

    public static int business_pound = 2131230940;

    public static int business_receipt = 2131230941;

    public static int business_redeem = 2131230942;

    public static int business_remove_card = 2131230943;

    public static int business_savings = 2131230944;

    public static int business_shopping_cart = 2131230945;

    public static int business_store = 2131230946;

    public static int business_trending_down = 2131230947;

    public static int business_trending_up = 2131230948;

    public static int business_wallet = 2131230949;

    public static int business_work = 2131230950;

    public static int communication_bell = 2131231025;

    public static int communication_bell_off = 2131231026;

    public static int communication_chat = 2131231027;

    public static int communication_comment = 2131231028;

    public static int communication_email = 2131231029;

    public static int communication_email_inbox = 2131231030;

    public static int communication_email_opened = 2131231031;

    public static int communication_forward = 2131231032;

    public static int communication_mention = 2131231033;

    public static int communication_message = 2131231034;

    public static int communication_notification_unread = 2131231035;

    public static int communication_phone = 2131231036;

    public static int communication_phone_call = 2131231037;

    public static int communication_phone_missed = 2131231038;

    public static int communication_reply = 2131231039;

    public static int communication_reply_all = 2131231040;

    public static int communication_send = 2131231041;

    public static int configuration_settings = 2131231047;

    public static int data_bar_chart = 2131231068;

    public static int data_dashboard = 2131231069;

    public static int data_data_points = 2131231070;

    public static int data_decrease = 2131231071;

    public static int data_gauge = 2131231072;

    public static int data_increase = 2131231073;

    public static int data_metrics = 2131231074;

    public static int data_network = 2131231075;

    public static int data_pie_chart = 2131231076;

    public static int data_server = 2131231077;

    public static int file_management_copy_file = 2131231123;

    public static int file_management_delete_file = 2131231124;

    public static int file_management_delete_folder = 2131231125;

    public static int file_management_download_file = 2131231126;

    public static int file_management_file = 2131231127;

    public static int file_management_folder = 2131231128;

    public static int file_management_folder_closed = 2131231129;

    public static int file_management_folder_open = 2131231130;

    public static int file_management_move_file = 2131231131;

    public static int file_management_move_folder = 2131231132;

    public static int file_management_new_file = 2131231133;

    public static int file_management_new_folder = 2131231134;

    public static int file_management_rename_file = 2131231135;

    public static int file_management_rename_folder = 2131231136;

    public static int file_management_upload_file = 2131231137;

    public static int file_management_zip_file = 2131231138;

    public static int interface_align_center = 2131231401;

    public static int interface_align_justify = 2131231402;

    public static int interface_align_left = 2131231403;

    public static int interface_align_right = 2131231404;

    public static int interface_badge = 2131231405;

    public static int interface_check_rounded = 2131231406;

    public static int interface_checkmark = 2131231407;

    public static int interface_cross_rounded = 2131231409;

    public static int interface_error = 2131231410;

    public static int interface_eye = 2131231411;

    public static int interface_eye_off = 2131231412;

    public static int interface_help = 2131231413;

    public static int interface_info = 2131231414;

    public static int interface_link = 2131231415;

    public static int interface_loading = 2131231416;

    public static int interface_location = 2131231417;

    public static int interface_map = 2131231418;

    public static int interface_map_marker = 2131231419;

    public static int interface_minus_rounded = 2131231420;

    public static int interface_pin = 2131231421;

    public static int interface_plus_rounded = 2131231422;

    public static int interface_question = 2131231423;

    public static int interface_tag = 2131231424;

    public static int interface_translate = 2131231425;

    public static int interface_unlink = 2131231426;

    public static int interface_warning = 2131231427;

    public static int map_bridge = 2131231546;

    public static int map_compass = 2131231547;

    public static int map_detour = 2131231548;

    public static int map_directional_signs = 2131231549;

    public static int map_flag = 2131231550;

    public static int map_flag_arrival = 2131231551;

    public static int map_g_p_s_signal = 2131231553;

    public static int map_location_arrival = 2131231554;

    public static int map_location_arrow_off = 2131231555;

    public static int map_location_arrow_on = 2131231556;

    public static int map_location_flag = 2131231557;

    public static int map_location_marker = 2131231558;

    public static int map_location_pin = 2131231559;

    public static int map_outdoor = 2131231560;

    public static int map_outdoor_crossed = 2131231561;

    public static int map_path = 2131231562;

    public static int map_road = 2131231564;

    public static int map_road_crossed = 2131231565;

    public static int map_roadblock = 2131231566;

    public static int map_route = 2131231567;

    public static int map_route_alt = 2131231568;

    public static int map_segment = 2131231569;

    public static int map_ship = 2131231570;

    public static int map_ship_crossed = 2131231571;

    public static int map_traffic_light = 2131231572;

    public static int map_tunnel = 2131231573;

    public static int media_camera = 2131232054;

    public static int media_collapse = 2131232055;

    public static int media_expand = 2131232056;

    public static int media_fast_forward = 2131232057;

    public static int media_mic_off = 2131232058;

    public static int media_mic_on = 2131232059;

    public static int media_mute = 2131232060;

    public static int media_next_track = 2131232061;

    public static int media_palette = 2131232062;

    public static int media_pause = 2131232063;

    public static int media_picture = 2131232064;

    public static int media_play = 2131232065;

    public static int media_previous_track = 2131232066;

    public static int media_record = 2131232067;

    public static int media_rewind = 2131232068;

    public static int media_stop = 2131232069;

    public static int media_transcription = 2131232070;

    public static int media_unmute = 2131232071;

    public static int media_video_camera = 2131232072;

    public static int media_volume_down = 2131232073;

    public static int media_volume_levels = 2131232074;

    public static int media_volume_up = 2131232075;

    public static int miscellaneous_alarm = 2131232093;

    public static int miscellaneous_barcode = 2131232094;

    public static int miscellaneous_battery = 2131232095;

    public static int miscellaneous_bluetooth = 2131232096;

    public static int miscellaneous_bluetooth_off = 2131232097;

    public static int miscellaneous_bluetooth_on = 2131232098;

    public static int miscellaneous_calendar = 2131232099;

    public static int miscellaneous_clock = 2131232100;

    public static int miscellaneous_globe = 2131232101;

    public static int miscellaneous_lightbulb = 2131232102;

    public static int miscellaneous_power = 2131232103;

    public static int miscellaneous_q_r_code = 2131232104;

    public static int miscellaneous_stopwatch = 2131232105;

    public static int miscellaneous_wifi = 2131232106;

    public static int navigation_bookmark = 2131232120;

    public static int navigation_close = 2131232121;

    public static int navigation_down_arrow = 2131232122;

    public static int navigation_down_chevron = 2131232123;

    public static int navigation_favorite = 2131232125;

    public static int navigation_filter = 2131232126;

    public static int navigation_grid = 2131232127;

    public static int navigation_home = 2131232128;

    public static int navigation_kebab_menu = 2131232129;

    public static int navigation_left_arrow = 2131232130;

    public static int navigation_left_chevron = 2131232131;

    public static int navigation_menu = 2131232132;

    public static int navigation_new_tab = 2131232133;

    public static int navigation_refresh = 2131232134;

    public static int navigation_right_arrow = 2131232135;

    public static int navigation_right_chevron = 2131232136;

    public static int navigation_search = 2131232137;

    public static int navigation_sort = 2131232138;

    public static int navigation_star = 2131232139;

    public static int navigation_up_arrow = 2131232140;

    public static int navigation_up_chevron = 2131232141;

    public static int placeholder_placeholder = 2131232197;

    public static int public_amenities_a_t_m = 2131232230;

    public static int public_amenities_bar = 2131232231;

    public static int public_amenities_bus_station = 2131232232;

    public static int public_amenities_clothing_store = 2131232233;

    public static int public_amenities_coffee_shop = 2131232234;

    public static int public_amenities_e_v_charging_station = 2131232235;

    public static int public_amenities_emergency_room = 2131232236;

    public static int public_amenities_gas_station = 2131232237;

    public static int public_amenities_government = 2131232238;

    public static int public_amenities_gym = 2131232239;

    public static int public_amenities_hospital = 2131232240;

    public static int public_amenities_hotel = 2131232241;

    public static int public_amenities_mechanics = 2131232242;

    public static int public_amenities_movie_theater = 2131232243;

    public static int public_amenities_museum = 2131232244;

    public static int public_amenities_night_club = 2131232245;

    public static int public_amenities_park = 2131232246;

    public static int public_amenities_parking = 2131232247;

    public static int public_amenities_pharmacy = 2131232248;

    public static int public_amenities_railway_station = 2131232249;

    public static int public_amenities_restaurant = 2131232250;

    public static int public_amenities_school = 2131232251;

    public static int public_amenities_shopping_mall = 2131232252;

    public static int public_amenities_supermarket = 2131232253;

    public static int socials_facebook = 2131232369;

    public static int socials_instagram = 2131232370;

    public static int socials_tik_tok = 2131232371;

    public static int socials_youtube = 2131232372;

    public static int user_management_group = 2131232424;

    public static int user_management_login = 2131232425;

    public static int user_management_logout = 2131232426;

    public static int user_management_register = 2131232427;

    public static int user_management_user = 2131232428;

    public static int user_management_user_check = 2131232429;

    public static int user_management_user_minus = 2131232430;

    public static int user_management_user_plus = 2131232431;

    public static int user_management_user_profile = 2131232432;

    public static int user_management_user_reject = 2131232433;

    public static int vehicle_b_m_x_bike = 2131232437;

    public static int vehicle_bike_gloves = 2131232438;

    public static int vehicle_c_u_o = 2131232439;

    public static int vehicle_electric_bike = 2131232440;

    public static int vehicle_key = 2131232441;

    public static int vehicle_key_turning = 2131232442;

    public static int vehicle_motorcycle = 2131232443;

    public static int vehicle_motorcycle_boots = 2131232444;

    public static int vehicle_motorcycle_brake_disc = 2131232445;

    public static int vehicle_motorcycle_engine = 2131232446;

    public static int vehicle_motorcycle_fuel_gauge = 2131232447;

    public static int vehicle_motorcycle_g_p_s = 2131232448;

    public static int vehicle_motorcycle_gloves = 2131232449;

    public static int vehicle_motorcycle_handlebar = 2131232450;

    public static int vehicle_motorcycle_headlight = 2131232451;

    public static int vehicle_motorcycle_jacket = 2131232452;

    public static int vehicle_motorcycle_oil = 2131232453;

    public static int vehicle_motorcycle_speedometer = 2131232454;

    public static int vehicle_motorcycle_tail_light = 2131232455;

    public static int vehicle_motorcycle_tires = 2131232456;

    public static int vehicle_mountain_bike = 2131232457;

    public static int vehicle_road_bike = 2131232458;

    public static int vehicle_scooter = 2131232459;

    public static int weather_barometer = 2131232464;

    public static int weather_cloud = 2131232465;

    public static int weather_fog = 2131232466;

    public static int weather_humidity = 2131232467;

    public static int weather_rain = 2131232468;

    public static int weather_snow = 2131232469;

    public static int weather_sun = 2131232470;

    public static int weather_temperature = 2131232471;

    public static int weather_thunderstorm = 2131232472;

    public static int weather_wind = 2131232473;
  }
}
