/*
 * Holds static configuration values for the game: integer, float and boolean constants, string
 * constants and one reassignable string, plus a two-column table of asset paths. The class has no
 * methods, so it is used only through direct field reads.
 */
package com.badlogic.gdx.graphics;

public class Static {

    public static final int AD_INTERVAL = 5;
    public static final boolean GOD_MODE = false;
    public static final int LEVEL_COUNT = 1024;
    public static final float GAME_SCREEN_BACKGROUND_COLOR = 0.882353F;
    public static final String BASE_PACKAGE = "";
    public static final String LEVELS_FOLDER = "levels/";
    public static final String PASSKEY = "<passkey>";
    public static final String DESKEY = "<des-key>";
    public static final boolean AM_ENABLED = true;
    public static final boolean GPS_ENABLED = true;
    public static final boolean GA_ENABLED = true;


    /**
     * Not final, so unlike the constants above it can be reassigned at run time, and every reader
     * sees the current value.
     */
    public static String flag = "stri";

    /**
     * Each row pairs a path relative to the asset root with a second ten-character name. The
     * levels rows share the LEVELS_FOLDER prefix, and in the sound rows the second name keeps the
     * .mp3 extension. The array and its rows are mutable.
     */
    public static String[][] fileArray = new String[][]{{"font-large-black.fnt", "urjxrku2pp"}
            , {"font-large-black.png", "8xgv5e2d47"}
            , {"font-large-white.fnt", "8zxt75kzgk"}
            , {"font-large-white.png", "6dgq67cjf1"}
            , {"font-mid-white.fnt", "2es62ugmnl"}
            , {"font-mid-white.png", "i838s22cfg"}
            , {"font.fnt", "p8hc2oq5or"}
            , {"font.png", "rydmd5n32l"}
            , {"myfont.fnt", "r4uwew51db"}
            , {"myfont.png", "xctnlt5ftl"}
            , {"data/ui.atlas", "brn90wadjc"}
            , {"data/ui.json", "ouvtxdin9h"}
            , {"data/ui.pack", "5fikev72qd"}
            , {"data/ui.png", "6k48ge3btt"}
            , {"data/ui2.png", "qw6o3o5hzh"}

            , {"levels/five.txt", "tp3q7u374b"}
            , {"levels/four.txt", "x8cdk1xhi6"}
            , {"levels/one.txt", "guzsebbad4"}
            , {"levels/three.txt", "ditcbmfhct"}
            , {"levels/two.txt", "whg4va4x7d"}

            , {"sound/bgmusic.mp3", "hh99rx7p4o.mp3"}
            , {"sound/btnDown.mp3", "5hphfbom2q.mp3"}
            , {"sound/num_move.mp3", "rvs1cdstzf.mp3"}
            , {"sound/num_select.mp3", "7r2os7b5qn.mp3"}
            , {"sound/num_select2.mp3", "315upufxny.mp3"}
            , {"sound/result.mp3", "fgbscxmjbq.mp3"}
            , {"sound/select.mp3", "b6ela01rap.mp3"}};

}
