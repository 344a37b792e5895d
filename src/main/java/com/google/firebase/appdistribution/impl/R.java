package com.google.firebase.appdistribution.impl;

public final class R {
  private R() {}

  public static final class drawable {
    public static int btn_disabled_stroked = 0x7f0800cc;

    public static int btn_stroked = 0x7f0800d1;

    public static int btn_stroked_background = 0x7f0800d2;

    public static int card_background = 0x7f0800f8;

    public static int ic_baseline_arrow_back_24 = 0x7f0801e7;

    public static int ic_baseline_send_24 = 0x7f0801f5;

    public static int ic_rate_review = 0x7f080278;

    public static int test_adaptive_icon_background = 0x7f08068f;

    public static int test_adaptive_icon_foreground = 0x7f080690;

    public static int test_app_icon = 0x7f080691;

    private drawable() {}
  }

  public static final class id {
    public static int additionalFormText = 0x7f0a0104;

    public static int backButton = 0x7f0a0156;

    public static int bottomDivider = 0x7f0a018b;

    public static int chooseScreenshotButton = 0x7f0a01e2;

    public static int feedbackText = 0x7f0a031e;

    public static int screenshotCheckBox = 0x7f0a06ac;

    public static int screenshotImageView = 0x7f0a06ad;

    public static int sendButton = 0x7f0a06e7;

    public static int sendFeedbackText = 0x7f0a06e8;

    public static int sendSpinner = 0x7f0a06ea;

    public static int title = 0x7f0a082b;

    public static int topDivider = 0x7f0a083a;

    private id() {}
  }

  public static final class layout {
    public static int activity_feedback = 0x7f0d001d;

    private layout() {}
  }

  public static final class mipmap {
    public static int test_adaptive_icon = 0x7f0f0003;

    private mipmap() {}
  }

  public static final class string {
    public static int app_update_notification_channel_description = 0x7f130107;

    public static int app_update_notification_channel_name = 0x7f130108;

    public static int back_button_description = 0x7f130121;

    public static int download_completed = 0x7f1302b0;

    public static int download_failed = 0x7f1302b2;

    public static int downloading_app_update = 0x7f1302b3;

    public static int feedback_launch_failed = 0x7f13032b;

    public static int feedback_no_release = 0x7f13032c;

    public static int feedback_notification_channel_description = 0x7f13032d;

    public static int feedback_notification_channel_name = 0x7f13032e;

    public static int feedback_notification_text = 0x7f13032f;

    public static int feedback_notification_title = 0x7f130330;

    public static int feedback_text_hint = 0x7f130331;

    public static int feedback_unidentified_release = 0x7f130332;

    public static int install_failed = 0x7f13042e;

    public static int no_screenshot = 0x7f130671;

    public static int notifications_group_name = 0x7f130687;

    public static int screenshot = 0x7f1308b5;

    public static int screenshot_image_description = 0x7f1308b6;

    public static int send_button_description = 0x7f1308d5;

    public static int send_feedback = 0x7f1308d6;

    public static int signin_dialog_title = 0x7f13093d;

    public static int singin_dialog_message = 0x7f130940;

    public static int singin_no_button = 0x7f130941;

    public static int singin_yes_button = 0x7f130942;

    public static int unknown_sources_dialog_description = 0x7f130a60;

    public static int unknown_sources_dialog_title = 0x7f130a61;

    public static int unknown_sources_yes_button = 0x7f130a62;

    public static int update_dialog_title = 0x7f130a72;

    public static int update_no_button = 0x7f130a73;

    public static int update_release_notes = 0x7f130a75;

    public static int update_version_available = 0x7f130a77;

    public static int update_yes_button = 0x7f130a78;

    private string() {}
  }

  public static final class style {
    public static int FeedbackTheme = 0x7f140195;

    public static int FeedbackTheme_Button_Stroked = 0x7f140196;

    private style() {}
  }

  public static final class xml {
    public static int firebase_app_distribution_provider_paths = 0x7f160002;

    private xml() {}
  }
}
