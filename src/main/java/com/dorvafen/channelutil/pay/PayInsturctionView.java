/*
 * Scrolling instruction box that lists two blocks of text from the pay_tips1 and pay_tips2 string
 * arrays, one list row per wrapped line. init joins each array's entries with the "/m" marker,
 * wraps each block at 530 px, and sizes a RectList to the combined line count. drawLine sends low
 * row indexes to the first block and the rest, shifted down, to the second.
 */
package com.dorvafen.channelutil.pay;

import com.evrabex.resource.Boxes;
import com.evrabex.resource.ImagesUtil;
import com.evrabex.resource.Strings;
import com.evrabex.tool.HighGraphics;
import com.evrabex.tool.SimpleUtil;
import com.evrabex.tool.text.MultiText;
import com.evrabex.window.control.list.IListDrawLine;
import com.evrabex.window.control.list.RectList;
import com.evrabex.window.control.popbox.BoxDraw;
import com.umpay.demo.R;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PayInsturctionView extends BoxDraw implements IListDrawLine {

    private Image line;

    private MultiText mt;
    private MultiText mt1;
    private Boxes boxes = new Boxes();
    private RectList rectList;

    /**
     * init replaces this unsized list with one sized to the text; draw and drawLine also need mt
     * and mt1, which only init creates.
     */
    public PayInsturctionView() {
        super( null );
        boxes.loadBoxImgAs();
        boxes.loadBoxImg26();
        rect.w = 553;
        rect.h = 335;
        rectList = new RectList( );
        rectList.setListDrawLine( this );
    }

    @Override
    protected void init() {
        line = ImagesUtil.createImage( R.drawable.role_w_line );
        String[] datas = Strings.getStringArray(R.array.pay_tips1);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < datas.length; i++) {
            sb.append( datas[i] );
            sb.append( "/m" );
        }
        // After the loop one more "/m" is appended, so the first block ends with two markers in a
        // row.
        sb.append( "/m" );
        mt = MultiText.parse( sb.toString(), SimpleUtil.SSMALL_FONT, 530 );

        datas = Strings.getStringArray(R.array.pay_tips2);
        StringBuffer sb1 = new StringBuffer();
        for (int i = 0; i < datas.length; i++) {
            // Each entry passes through String.format with an empty string as its single argument,
            // so a %s in it comes out empty.
            sb1.append( String.format( datas[i], "" ) );
            sb1.append( "/m" );
        }
        // Both blocks wrap at 530 px, inside the 553 px list.
        mt1 = MultiText.parse( sb1.toString(), SimpleUtil.SSMALL_FONT, 530 );
        rectList = new RectList(142, 60, 553, 335,mt.getLineCount() + mt1.getLineCount()
                , SimpleUtil.SSMALL_FONT_HEIGHT);
        rectList.setListDrawLine(this);
    }

    @Override
    public void draw( Graphics g ) {

        rectList.draw( g );
        HighGraphics.drawImage( g, line, 350, 120 );
    }

    @Override
    public void drawLine( Graphics g, int index, int linex, int liney, boolean isClicked ) {
        g.setFont( SimpleUtil.SSMALL_FONT );
        if (index < mt.getLineCount()) {
            mt.drawLine( g, index, linex, liney, -1 );
        } else {
            mt1.drawLine( g, index - mt.getLineCount(), linex, liney, 0x02F6FF );

        }
    }
}
