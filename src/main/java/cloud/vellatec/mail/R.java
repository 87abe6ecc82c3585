package cloud.vellatec.mail;

public final class R {
  private R() {}

  public static final class drawable {
    public static int ic_notification=0x7f070099;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0d0000;

    public static int ic_launcher_round=0x7f0d0001;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name=0x7f0f001c;

    private string() {}
  }

  public static final class style {
    public static int Theme_VellatecMail=0x7f10027e;

    public static int Theme_VellatecMail_Splash=0x7f10027f;

    private style() {}
  }

  public static final class xml {
    public static int file_provider_paths=0x7f120000;

    public static int network_security_config=0x7f120001;

    private xml() {}
  }
}
