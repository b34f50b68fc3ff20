/*
 * Builds placeholder PNGs from a table of text rows and two short WAV tones, writing them under
 * the project's resource folders. main splits each row into fields and passes them to draw, which
 * asks parts (and sizes, for grid layouts) for each part's rectangle. draw then fills the part by
 * style and colour and hands any word to text for centring and font sizing. expand gives colours
 * and words their "*n" repeats, and draw cycles both lists over the parts by index. No state is
 * shared between rows; tone writes the sounds after all images are done.
 */
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import javax.sound.sampled.*;

/**
 * Writes the placeholder images and sounds. Run from the project root: java tools/Placeholders.java
 * Table row: name w h layout style colours words
 * - name: under res/drawable-nodpi/, or a path from the root when it holds a '/'
 * - layout: columns/rows, each a count or a list of pixel sizes; parts go row by row;
 *   or the parts' own rectangles "x,y,w,h;x,y,w,h..." where the code cuts uneven cells
 * - style: r filled rectangle, o oval, f frame (outline only)
 * - colours: one per part, cycled; "t#rrggbb" = text only in that colour, "none" = empty part;
 *   "#aarrggbb" has alpha; "x*n" repeats x n times (also for words)
 * - words: rest of the row, "|" between parts, cycled; "-" = none
 */
public class Placeholders {

    /**
     * Rows are drawn in order, so a later row with the same name overwrites the earlier file.
     * Every row needs all seven fields, because main reads the words field even when it is only
     * "-".
     */
    static final String[] TABLE = {
        // pay screens
        "as_back_btn 144 60 2/1 r #2d5f8f,#e08a1e Back",
        "reg_bg 800 400 1/1 r #1d2b3a -",
        "pay_font 120 40 1/1 r t#ffd200 Recharge",
        "pay_font_type 130 24 1/1 r t#8fe3ff Pay type",
        "pay_font_money 130 24 1/1 r t#8fe3ff Amount",
        "pay_font_pay 60 24 1/1 r t#ffffff Pay",
        "bg_pay_frame 100 40 1/1 r #b8860b -",
        "pay_img_inter 189 200 1/4 r #2e7d32,#1565c0,#c62828,#6a1b9a Mobile|Unicom|Telecom|Phone pay",
        "pay_outframe 195 162 1/3 f #ffd200,#6fa8dc,#3d6d99 -",
        "pay_frame 320 110 1/2 r #24466b,#3f7fbf -",
        "pay_img_arrow 20 20 1/1 r #ffd200 -",
        "pay_img_corner 16 16 1/1 r #ffd200 -",
        "pay_alpha 260 30 1/1 r #a0101820 -",
        "pay_instruction 120 30 1/1 r t#ffd200 Guide",
        "pay_inter_cover 189 50 1/1 r #80000000 -",
        "pay_money_choise 180 44 2/1 r #2d5f8f,#e08a1e -",
        "dup_border_bg 760 365 1/1 f #d4a017 -",
        "btn_s_2t_y 66 70 1/2 r #c9a227,#7a5c00 -",
        "ms_help 66 62 1/2 r t#ffffff,t#ffe066 Help",
        "auction_icos 120 92 1/1 r #9fb8d0 -",
        "bg_select_frame 200 60 1/1 f #ffd200 -",
        "pay_bank 189 50 1/1 r #00695c Bank card",
        "pay_select_up 225 76 1/1 r #c79a1a -",
        "pay_select_middle 225 76 1/1 r #b07d12 -",
        "pay_select_down 225 76 1/1 r #96650a -",
        "ui_cz_mo9 189 50 1/1 r #ef6c00 mo9",
        "s_bg1 800 480 1/1 r #102030 -",
        "font_confirm_pay 120 40 1/2 r t#ffffff,t#ffe066 Pay",
        "btn_wave 120 84 1/2 r #2e7fb8,#b85a2e -",
        "pay_inputbg 49 34 16,17,16/1 r #35506e,#0f2236,#35506e -",
        "pay_bankfont 150 30 1/1 r t#ffd200 Bank card pay",
        "pay_mo9_icos 140 40 1/1 r #ef6c00 mo9",
        "role_w_line 300 2 1/1 r #9fb8d0 -",
        // top bar and menu bar
        "activity_font 80 80 1/1 o #d84315 Event",
        "invited_title 80 80 1/1 o #6a1b9a Invite",
        "icon_first_pay 80 80 1/1 o #c62828 1st pay",
        "pay_vip_title 80 80 1/1 o #b8860b VIP",
        "icon_hd_qiandao 80 80 1/1 o #2e7d32 Sign in",
        "assets/tw/upgrade_comment_btn 77 80 1/1 r #1565c0 Rate",
        "role_state_icos 64 30 2/1 r #8e24aa,#f9a825 Hon|Exp",
        "s_bag_bg1 64 64 1/1 o #8d6e63 -",
        "s_bag_bg2 64 64 1/1 o #a1887f -",
        "s_bag_bgh1 64 64 1/1 o #ffb74d -",
        "s_bag_bgh2 64 64 1/1 o #ffcc80 -",
        "s_task_bg 64 64 1/1 o #5c6bc0 -",
        "s_task_bgh 64 64 1/1 o #b3bcff -",
        "s_mail_bg 64 64 1/1 o #00897b -",
        "s_mail_bgh 64 64 1/1 o #80e0d6 -",
        "s_friends_bg 64 64 1/1 o #d81b60 -",
        "s_friends_bgh 64 64 1/1 o #ff9ec0 -",
        "s_shop_bg 64 64 1/1 o #f57c00 -",
        "s_shop_bgh 64 64 1/1 o #ffd08a -",
        "s_pay_bg 64 64 1/1 o #c62828 -",
        "s_pay_bgh 64 64 1/1 o #ff9a90 -",
        "s_skill_bg 64 64 1/1 o #3949ab -",
        "s_skill_bgh 64 64 1/1 o #a3aef0 -",
        "s_skill_dk 64 64 1/1 o #555555 -",
        "s_pay_dk 64 64 1/1 o #555555 -",
        "ui_cd_ball0 76 76 1/1 o #1e88e5 -",
        "ui_cd_ball1 76 76 1/1 o #ff8f00 -",
        "ui_cd_caidan 52 120 1/5 r none*4,t#ffffff Menu",
        "s_menu_text 79 179 0,0,60,24;0,27,60,23;0,53,79,23;0,79,47,23;0,104,73,26;0,130,37,23;0,158,47,21 r t#ffffff Bag|Task|Friends|Mail|Recharge|Skill|Shop",
        "menu_bg 106 37 60,46/1 r #2b3a4a,#1f2b38 -",
        // dungeon select
        "dup_sel_list_bg 304 70 2/1 f #24466b,#e65100 -",
        "dup_new 40 20 1/1 r #e53935 New",
        "btn_2t_green 82 86 1/2 r #2e7d32,#9ccc65 -",
        "dup_sel_a 89 70 1/2 r #37474f,#f9a825 -",
        "dup_sel_text 228 41 4/20,1,20 r t#ffffff*4,none*4,t#3e2723*4 Easy|Normal|Hard|Hell",
        "dup_pass_text 40 63 1/3 r t#ffffff,none,t#3e2723 Stage",
        "dup_pass_num 123 58 1,0,28,18;29,0,27,18;56,0,36,18;92,0,31,18;1,40,28,18;29,40,27,18;56,40,36,18;92,40,31,18 r t#ffffff*4,t#3e2723*4 1|2|3|4",
        "btn_text_ok_cancel 56 52 1/2 r t#ffffff,t#ffe066 OK",
        "dup_select_icos 76 42 1/2 r t#ffd200 Stage|Difficulty",
        "dup_sel_top 120 24 1/1 r #5d4037 -",
        "dup_select 140 28 1/1 r t#ffd200 Dungeons",
        "item_selected_bg 82 82 1/1 f #ffd200 -",
        // community
        "c_list_bg 49 90 1/45,45 r #3f7fbf,#d6e4f0 -",
        "c_sex 40 20 2/1 r #1e88e5,#d81b60 M|F",
        "c_text6 60 22 1/1 r t#ffffff Search",
        "c_text7 60 44 1/2 r t#ffffff,t#ffe066 Clear",
        "btn_bg2_09 132 56 2/1 r #e08a1e,#2d5f8f -",
        "c_text1 124 159 0,0,60,39;64,0,60,39;0,40,60,39;64,40,60,39;0,80,60,38;64,80,60,38;0,120,60,39;64,120,60,39 r t#ffe066,t#ffffff Online*2|Friends*2|Guild*2|Blocked*2",
        "c_text4 120 38 2/1 r t#ffffff,t#ffe066 Nearby",
        "c_text5 140 30 1/1 r t#ffd200 Community",
        "c_bg2 40 30 13,13,14/1 r #0d2a47,#1a568c,#0d2a47 -",
        "c_bg3 30 30 1/1 o #ffd200 Find",
        // city square buildings: each highlight is 20 px larger on every side
        "arena_bg 271 242 1/1 r #8d6e63 -",
        "arena_hl 311 282 1/1 r #80fff59d -",
        "auction_bg 173 178 1/1 r #6d4c41 -",
        "auction_hl 213 218 1/1 r #80fff59d -",
        "lshop_bg 177 238 1/1 r #ef6c00 -",
        "shop_hl 227 278 1/1 r #80fff59d -",
        "smithy_bg 226 197 1/1 r #546e7a -",
        "smithy_hl 266 237 1/1 r #80fff59d -",
        "herohall_bg 139 164 1/1 r #c62828 -",
        "herohall_hl 179 204 1/1 r #80fff59d -",
        "highladder_bg 144 258 1/1 r #283593 -",
        "highladder_hl 174 298 1/1 r #80fff59d -",
        "blacktemple_bg 152 116 1/1 r #37474f -",
        "blacktemple_hl 192 156 1/1 r #80fff59d -",
        "wedding_bg 200 240 1/1 r #ec407a -",
        "wedding_hl 200 264 1/1 r #80fff59d -",
        "notice_bg 60 100 1/1 r #795548 -",
        "notice_hl 60 100 1/1 r #80fff59d -",
        "blackstone 40 30 1/1 o #263238 -",
        "wedding_text 100 26 1/1 r t#ffffff Wedding",
        "wedding_text_gray 100 26 1/1 r t#9e9e9e Wedding",
        "s_text7 56 24 1/1 r t#ffffff Ranks",
        "sq_text 124 340 0,46,103,51;0,97,80,49;0,181,51,23;0,215,80,23;0,293,59,17;0,316,112,24 r t#ffffff Smithy|Castle|Shop|Temple|Arena|Hero hall",
        "town_front_plant_a 120 233 1/1 o #2e7d32 -",
        "town_front_plant_b 100 120 1/1 o #388e3c -",
        "town_front_plant_c 60 80 1/1 o #43a047 -",
        "town_front_rail 250 40 1/1 r #6d4c41 -",
        "town_front_grass_a 120 40 1/1 o #558b2f -",
        "town_front_grass_b 150 40 1/1 o #689f38 -",
        "town_front_grass_c 100 30 1/1 o #7cb342 -",
        // update download and server list
        "loadingbar_bg 248 68 1/12,34,22 r none,#1b2838,#2e9d4f -",
        "server_btn1 70 70 1/1 o #6a1b9a Forum",
        "server_btn2 70 70 1/1 o #455a64 Settings",
        "reg_text6 120 50 1/1 r #8d6e63 Back",
        "server_btn3 150 60 1/1 r #2e7d32 Start",
        "ui_fwq_button03 110 38 1/1 r #2d5f8f -",
        "ui_fwq_button04 110 38 1/1 r #e08a1e -",
        "ui_fwq_light01 24 125 1/34,32,35,24 r #43a047,#fdd835,#e53935,#757575 -",
        "ui_fwq_word01 63 103 0,0,63,23;0,28,63,23;0,53,63,23;0,80,63,23 r t#43a047,t#fdd835,t#e53935,t#9e9e9e Good|Busy|Full|Down",
        "ui_fwqxz_magic 280 280 1/1 o #60512da8 -",
        "ui_fwq_dw01 100 40 1/1 r #8d6e63 -",
        "ui_fwq_dw02 60 40 1/1 r #b8860b -",
        "ui_fwq_dw04 120 20 1/1 r #b8860b -",
        "ui_fwq_word02 170 32 1/1 r t#ffd200 Servers",
        // animation strips: four frames each
        "copyres_nvhai 256 64 4/1 r #5c6bc0,#7986cb,#9fa8da,#c5cae9 -",
        "assets/youjian 256 64 4/1 r #00897b,#26a69a,#4db6ac,#80cbc4 -",
        "assets/taskaniimg 256 64 4/1 r #5c6bc0,#7986cb,#9fa8da,#c5cae9 -",
        "assets/citysquare/logojixiangwu 192 48 4/1 o #f57c00,#fb8c00,#ffa726,#ffcc80 -",
        "assets/user/skill/skill_new 256 64 4/1 r #3949ab,#5c6bc0,#7986cb,#9fa8da -",
        // welcome
        "mm_bg 800 480 1/1 r #0d2a4a -",
        "mm_cloud 160 50 1/1 o #60e0f0ff -",
        "mm_btn_link 120 50 1/1 r #00838f Links",

        // city square screens
        "square_map 1440 480 1/220,260 r #87b5d9,#6f8f52 -",
        "town_road 1440 60 1/1 r #b0a48a -",
        "assets/citysquare/ambassador 240 100 4/1 r #5d4037,#6d4c41,#795548,#8d6e63 -",
        "gift_bag 107 100 1/1 o #e53935 Gift",
        "activity_bg 800 480 1/60,420 r #24364a,#15202c -",
        "city_menu_bg 80 340 1/1 r #c0203040 -",
        "bar_line 8 3 1/1 r #9fb8d0 -",

        // community
        "c_role_btn 115 88 1/2 r #2d5f8f,#e08a1e -",

        // chat
        "chat_button 80 80 1/2 r #2a6fb0,#174470 Chat",

        // duplicate
        "dup_icons 192 64 3/1 o #81c784,#bcaaa4,#ef9a9a -",

        // battle
        "battle_hero 40 70 1/1 r #1e88e5 Hero",
        "battle_assistant 40 70 1/1 r #43a047 Aide",
        "battle_monster 60 60 1/1 o #e53935 Monster",
        "battle_weapon 40 14 1/1 r #8d6e63 -",
        "battle_head 30 16 1/1 r #fdd835 Hat",
        "battle_ui 500 90 5/1 r #3949ab,#3949ab,#00897b,#c62828,#f9a825 Left|Right|Angle|Attack|Weapon",
        "assets/battle/guide 460 80 40,40,40,40,300/2 r #ffd200*3,#fff59d,#2e7d32,#b39500*3,#fbc02d,#1b5e20 <|^|v|o|Target reached",
        "assets/battle/pickup 240 60 4/1 o #fff59d,#ffee58,#fdd835,#f9a825 -",
    };

    public static void main(String[] args) throws Exception {
        // Set before any image or font is created, so drawing works on a machine with no display.
        System.setProperty("java.awt.headless", "true");
        for (String row : TABLE) {
            // The limit of 7 keeps the words field whole, so words with spaces such as "Phone pay"
            // or "Target reached" are not split further.
            String[] f = row.split(" ", 7);
            String name = f[0];
            // "assets/tw/upgrade_comment_btn" becomes assets/tw/upgrade_comment_btn.png from the
            // root, while "reg_bg" becomes res/drawable-nodpi/reg_bg.png.
            File out = new File(name.contains("/") ? name + ".png" : "res/drawable-nodpi/" + name + ".png");
            // Creates any missing folders before the write; folders that already exist are left as
            // they are.
            out.getParentFile().mkdirs();
            // "-" becomes one empty word, which gives every part an empty word, so no text is
            // drawn. The array is never empty, which keeps the modulo in draw valid.
            ImageIO.write(draw(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3], f[4], expand(f[5], ","),
                    f[6].equals("-") ? new String[] { "" } : expand(f[6], "\\|")), "png", out);
        }
        // 660 Hz for the first sound and 440 Hz for the second, each written by the same tone
        // routine.
        tone("res/raw/sfx_403.wav", 660);
        tone("res/raw/sfx_407.wav", 440);
    }

    /**
     * Returns a transparent ARGB image of w by h pixels. Pixels outside every part, or in a "none"
     * or text-only part, stay fully transparent.
     */
    static BufferedImage draw(int w, int h, String layout, String style, String[] colours, String[] words) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // Example: "dup_sel_text 228 41 4/20,1,20" gives 12 parts of 57 px width in three rows.
        // Parts 4 to 7 are "none" and are skipped. Parts 8 to 11 cycle back to Easy..Hell in dark
        // text.
        int[][] parts = parts(layout, w, h);
        for (int part = 0; part < parts.length; part++) {
            int x = parts[part][0], y = parts[part][1], pw = parts[part][2], ph = parts[part][3];
            String col = colours[part % colours.length];
            // This test must come before colour(), which would fail to parse "none" as hex.
            if (col.equals("none")) {
                continue;
            }
            // For a "t" entry the colour is used only for the word, and no shape is drawn.
            boolean textOnly = col.startsWith("t");
            Color fill = colour(textOnly ? col.substring(1) : col);
            if (!textOnly) {
                g.setColor(fill);
                if (style.equals("o")) {
                    g.fillOval(x, y, pw, ph);
                } else if (style.equals("f")) {
                    // The stroke stays set on g, but only this branch draws outlines, so fills are
                    // unaffected.
                    g.setStroke(new BasicStroke(3));
                    // The 3-px stroke is centred on the outline. Insetting by 1 and shrinking by 3
                    // keeps it inside the part: for a 100-px wide part the lines sit at x+1 and
                    // x+98.
                    g.drawRect(x + 1, y + 1, pw - 3, ph - 3);
                } else {
                    g.fillRect(x, y, pw, ph);
                }
            }
            String word = words[part % words.length];
            if (!word.isEmpty()) {
                // Weighted brightness out of 2550 that ignores alpha. #ffd200 gives 765+1260+0 =
                // 2025 and gets black text; #2d5f8f gives 135+570+143 = 848 and gets white text.
                boolean light = fill.getRed() * 3 + fill.getGreen() * 6 + fill.getBlue() > 1400;
                // Text-only words use their own colour plus a black shadow. Words on a filled
                // shape get black or white with no shadow.
                text(g, word, x, y, pw, ph, textOnly ? fill : light ? Color.BLACK : Color.WHITE, textOnly);
            }
        }
        // Releases the graphics context once all parts are drawn.
        g.dispose();
        return img;
    }

    /** Each part's x, y, w, h: the grid's cells row by row, or the rectangles given. */
    static int[][] parts(String layout, int w, int h) {
        // Without a "/", the layout is a list of rectangles such as "0,0,60,24;0,27,60,23", and
        // each must hold exactly x, y, w and h.
        if (!layout.contains("/")) {
            String[] rects = layout.split(";");
            int[][] p = new int[rects.length][];
            for (int i = 0; i < rects.length; i++) {
                p[i] = java.util.Arrays.stream(rects[i].split(",")).mapToInt(Integer::parseInt).toArray();
            }
            return p;
        }
        // Columns split the width and rows split the height. Example: "16,17,16/1" at 49 by 34
        // gives columns at x 0, 16 and 33, each 34 px high.
        int[] cols = sizes(layout.split("/")[0], w), rows = sizes(layout.split("/")[1], h);
        int[][] p = new int[cols.length * rows.length][];
        // y grows by the finished row's height after each row, and x restarts at 0 for each new
        // row. This orders parts row by row, which the colour and word lists rely on.
        for (int r = 0, y = 0, i = 0; r < rows.length; y += rows[r++]) {
            for (int c = 0, x = 0; c < cols.length; x += cols[c++]) {
                p[i++] = new int[] { x, y, cols[c], rows[r] };
            }
        }
        return p;
    }

    /** Draws a word centred in the cell, in the largest bold size (up to 18) that fits. */
    static void text(Graphics2D g, String word, int x, int y, int w, int h, Color c, boolean shadow) {
        // The start size is at most 18 and at most 80% of the cell height. A 24-px cell starts at
        // 18; a 20-px cell starts at 16.
        int size = Math.min(18, h * 8 / 10);
        FontMetrics fm;
        // Shrinks the font one point at a time until the word fits within w minus 4 px. It stops
        // at size 6 even if the word still overflows.
        do {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            fm = g.getFontMetrics();
        } while (fm.stringWidth(word) > w - 4 && --size > 6);
        // Centres the text box horizontally and vertically. Adding the ascent turns the box top
        // into the baseline that drawString expects.
        int tx = x + (w - fm.stringWidth(word)) / 2, ty = y + (h - fm.getHeight()) / 2 + fm.getAscent();
        // The shadow is drawn first, one pixel down and right, so the coloured word lies on top of
        // it.
        if (shadow) {
            g.setColor(Color.BLACK);
            g.drawString(word, tx + 1, ty + 1);
        }
        g.setColor(c);
        g.drawString(word, tx, ty);
    }

    /** "3" splits total into 3 equal sizes; "16,17,16" gives the sizes themselves. */
    static int[] sizes(String spec, int total) {
        // Expanding first means "20*3" is a list of three sizes of 20, and only a single plain
        // number counts as a count.
        String[] s = expand(spec, ",");
        if (s.length == 1) {
            int n = Integer.parseInt(s[0]);
            int[] r = new int[n];
            // Integer division can leave a remainder uncovered. A total of 100 split by 3 gives
            // three parts of 33, so the last pixel belongs to no part.
            java.util.Arrays.fill(r, total / n);
            return r;
        }
        // Listed sizes are used exactly as given, so cells beyond their sum stay transparent.
        int[] r = new int[s.length];
        for (int i = 0; i < s.length; i++) {
            r[i] = Integer.parseInt(s[i]);
        }
        return r;
    }

    /**
     * Turns "a*2,b" into a, a, b. The separator is a regex, which is why main passes "\\|" to
     * split on a literal bar.
     */
    static String[] expand(String list, String sep) {
        java.util.List<String> r = new java.util.ArrayList<>();
        // The limit -1 keeps empty entries, including trailing ones, so the number of parts listed
        // is not silently shortened.
        for (String s : list.split(sep, -1)) {
            // Only text after the last '*' is read as the count. Example: in c_text1,
            // "Online*2|Friends*2|Guild*2|Blocked*2" gives eight words, one per rectangle, which
            // pairs each label with its left and right cell.
            int star = s.lastIndexOf('*');
            int n = star < 0 ? 1 : Integer.parseInt(s.substring(star + 1));
            for (int i = 0; i < n; i++) {
                r.add(star < 0 ? s : s.substring(0, star));
            }
        }
        return r.toArray(new String[0]);
    }

    static Color colour(String hex) {
        // Parsed as a long because eight-digit values like "#a0101820" exceed int's positive
        // range. The cast below keeps the low 32 bits.
        long v = Long.parseLong(hex.substring(1), 16);
        // "#rrggbb" has 7 characters, so an opaque alpha of ff is ORed in. "#80000000" keeps its
        // alpha and gives half-transparent black.
        return new Color((int) (hex.length() == 7 ? v | 0xff000000L : v), true);
    }

    /** A 0.2 s 16-bit mono sine tone that fades out. */
    static void tone(String path, double hz) throws IOException {
        // 22050 / 5 = 4410 samples, which is 0.2 s at 22050 samples per second.
        int rate = 22050, n = rate / 5;
        byte[] pcm = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            // Peak amplitude is 12000 of 32767. The factor (n - i) / n fades linearly from full
            // volume at i = 0 to 1/4410 of it at the last sample.
            short s = (short) (Math.sin(2 * Math.PI * hz * i / rate) * 12000 * (n - i) / n);
            // Low byte first, to match the little-endian (bigEndian false) signed format declared
            // below.
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        AudioFormat fmt = new AudioFormat(rate, 16, 1, true, false);
        // The stream length is given in frames. One 16-bit mono frame is 2 bytes, so n frames
        // cover the whole pcm array.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), fmt, n), AudioFileFormat.Type.WAVE, new File(path));
    }
}
