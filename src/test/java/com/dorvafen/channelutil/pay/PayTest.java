/*
 * Drives the recharge screen end to end through screen taps. Each test enters the square as a
 * seeded player, sets the payment channel and opens the pay screen from the menu bar, then waits
 * for its pay data. Server requests are checked in SERVER_LOG, a copy of all println output, and
 * the screen stack through the driver's chain of view names. The tests cover card, bank and mo9
 * orders, their amount limits, the payment activities started, the layouts of other channels and
 * the SMS payment.
 */
package com.dorvafen.channelutil.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import ChannelUtil.ChannelPTGame;
import com.dorvafen.channelutil.FactoryChannel;
import com.evrabex.common.Consts;
import com.evrabex.data.role.HeroData;
import com.evrabex.net.ConnPool;
import com.evrabex.window.WaitingShow;
import com.mokredit.payment.MktPayment;
import com.umpay.creditcard.android.UmpayActivity;

import harness.Driver;
import harness.GameTestRunner;
import j2ab.android.appstar.J2ABMIDletActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(GameTestRunner.class)
public class PayTest {

    /**
     * Static, so every test writes into one buffer; open resets it after login, and only later
     * requests are seen.
     */
    private static final ByteArrayOutputStream SERVER_LOG = new ByteArrayOutputStream();
    private Driver d;

    /** Enters the square as a seeded player and opens the pay screen as the menu bar does. */
    private void open(int channel) {
        // The Tee is installed once and then kept, so output is not copied twice over.
        if (!(System.out instanceof Tee)) {
            System.setOut(new Tee(System.out));
        }
        d = Driver.enter("Aldric");
        d.messages();
        // The channel must be set before the pay screen opens, as it picks which pay options are
        // laid out.
        J2ABMIDletActivity.channel = new ChannelPTGame(channel);
        // Emptied so opening the screen has to fetch the pay data again, which the first test
        // checks for as "pay data".
        ConnPool.getPayHandler().payDatasMessage.clear();
        SERVER_LOG.reset();
        d.tap(756, 445);
        // The waiting indicator shows while the pay data is fetched; the ticks after it let the
        // screen finish building.
        assertTrue(WaitingShow.isShowing());
        d.await(() -> !WaitingShow.isShowing());
        d.tick(6);
    }

    private static class Tee extends PrintStream {
        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public void println(String s) {
            super.println(s);
            synchronized (SERVER_LOG) {
                // Written under the same lock that serverLog reads with.
                SERVER_LOG.writeBytes((s + "\n").getBytes());
            }
        }
    }

    private String serverLog() {
        synchronized (SERVER_LOG) {
            return SERVER_LOG.toString();
        }
    }

    private void awaitLog(String part) {
        d.await(() -> serverLog().contains(part));
    }

    /** White text on the screen right of the 440 px confirm box, in its text rows. */
    private boolean textRightOfTheBox() {
        Bitmap b = d.screen();
        // Scans x 625 to 799, y 195 to 284 for fully opaque white pixels.
        for (int x = 625; x < 800; x++) {
            for (int y = 195; y < 285; y++) {
                if (b.getPixel(x, y) == 0xffffffff) {
                    return true;
                }
            }
        }
        return false;
    }

    private void enter(int x, int y, String text) {
        d.edit(x, y).setText(text);
    }

    private String top() {
        // The last name in the chain is the screen on top.
        List<String> chain = d.chain();
        return chain.get(chain.size() - 1);
    }

    @Test
    public void opensOnMo9ThenCardPayConfirmsAndSends() {
        open(50);
        assertTrue(serverLog().contains("pay data"));
        assertEquals("PayMainView", top());
        assertEquals("Amount", d.edit(480, 285).getHint().toString());

        d.tap(150, 220); // mobile
        d.tap(400, 175); // its first card
        // Before the edit boxes exist a confirm does nothing, and the screen stays.
        d.tap(479, 370); // confirm before the edit boxes are made
        assertEquals("PayMainView", top());
        d.tick(6);
        assertEquals("Card number", d.edit(480, 284).getHint().toString());
        d.tap(479, 370); // confirm with empty fields
        assertEquals("TipActivity", top());
        d.tap(400, 311); // its OK, where the edit boxes were
        assertEquals("PayMainView", top());

        d.tap(150, 340); // telecom
        d.tap(400, 346); // its fourth card: 100
        d.tick(6);
        d.tap(480, 284);
        // The card field keeps only digits, so "ab-12 c" becomes "12".
        d.type("ab-12 c"); // digits only
        assertEquals("12", d.edit(480, 284).getText().toString());
        enter(480, 324, "98765432109876543210");
        d.tap(479, 370);
        assertFalse(textRightOfTheBox());
        d.tap(475, 311); // Cancel on the confirm box
        assertEquals("PayMainView", top());
        d.tap(479, 370);
        d.tap(325, 311); // OK
        awaitLog("card type 2, card 12, password 98765432109876543210, money 100");
        // Splitting on the marker gives one piece more than its count, as each logged line ends in
        // a newline; so exactly one card request went out.
        assertEquals(1, serverLog().split("card pay").length - 1);
        assertEquals("TipActivity", top());
        d.tap(400, 311);

        d.back();
        assertEquals(List.of("CitySquareView"), d.chain());
        // Only the game view is left, so leaving the pay screen removed its edit boxes.
        assertEquals(1, J2ABMIDletActivity.layout.getChildCount());
        SERVER_LOG.reset();
        // Reopening with the pay data already held sends no request and shows no waiting
        // indicator.
        FactoryChannel.showPay(d.top());
        d.tick(4);
        assertFalse(WaitingShow.isShowing());
        assertFalse(serverLog().contains("pay data"));
        d.tap(764, 30); // back button
        assertEquals(List.of("CitySquareView"), d.chain());
    }

    @Test
    public void bankAmountLimitsOrderAndUnpaidResult() {
        open(50);
        d.tap(150, 400);
        // Four taps give four messages: before the box exists and with it empty, "Please enter an
        // amount."; then 0 and 50001, both outside 1 to 50000.
        d.tap(484, 351); // before the edit box is made
        d.tick(6);
        d.tap(484, 351);
        enter(480, 257, "0");
        d.tap(484, 351);
        enter(480, 257, "50001");
        d.tap(484, 351);
        assertEquals(List.of("Please enter an amount.", "Please enter an amount.",
                "The amount must be from 1 to 50000.", "The amount must be from 1 to 50000."), d.messages());
        enter(480, 257, "25");
        d.tap(484, 351);
        // An amount of 25 is sent as 2500, one hundred times the entered value.
        awaitLog("money 2500");
        d.await(() -> !WaitingShow.isShowing());
        IntentForResult pay = shadowOf(d.activity).getNextStartedActivityForResult();
        assertEquals(3, pay.requestCode);
        assertEquals(UmpayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertTrue(pay.intent.getStringExtra("tradNo").startsWith("T"));
        // A cancelled result for request 3 reaches onActivityResult, which posts the unpaid
        // message.
        shadowOf(d.activity).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("The payment was not completed."), d.messages());
    }

    @Test
    public void mo9AmountLimitsOrderAndLaunch() {
        open(50);
        // Empty, then 0, then 10001: one message for the missing amount, then two for the 1 to
        // 10000 limit.
        d.tap(484, 361);
        enter(480, 285, "0");
        d.tap(484, 361);
        enter(480, 285, "10001");
        d.tap(484, 361);
        assertEquals(List.of("Please enter an amount.", "The amount must be from 1 to 10000.",
                "The amount must be from 1 to 10000."), d.messages());
        enter(480, 285, "10000");
        d.tap(484, 361);
        awaitLog("money 10000, country US");
        // The order closes the pay screen, leaving only the square.
        d.await(() -> d.chain().size() == 1);
        assertEquals(List.of("CitySquareView"), d.chain());
        Intent mo9 = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(MktPayment.class.getName(), mo9.getComponent().getClassName());
        assertNotNull(mo9.getSerializableExtra("mokredit_android"));
    }

    @Test
    public void helpAndTheChannelBranches() {
        open(50);
        d.tap(725, 113);
        assertEquals("TipActivity", top());
        d.back();
        assertEquals("PayMainView", top());
        d.back();

        // 481: quick pay (the unicom cards) in the first row, bank in the second, no help.
        J2ABMIDletActivity.channel = new ChannelPTGame(481);
        FactoryChannel.showPay(d.top());
        d.tick(6);
        d.tap(725, 113);
        assertEquals("PayMainView", top());
        d.tap(150, 220);
        d.tick(6);
        assertEquals("Amount", d.edit(480, 257).getHint().toString());
        d.tap(150, 160);
        d.tap(400, 175);
        d.tick(6);
        assertEquals("Card number", d.edit(480, 284).getHint().toString());
        d.tap(764, 30);

        // 11: the bank order goes through Alipay, its amount unscaled.
        J2ABMIDletActivity.channel = new ChannelPTGame(11);
        FactoryChannel.showPay(d.top());
        d.tap(150, 400);
        d.tick(6);
        enter(480, 257, "25");
        d.tap(484, 351);
        // The newline makes sure 25 was sent unscaled, not 2500.
        awaitLog("money 25\n");
        d.await(() -> !WaitingShow.isShowing());
        assertEquals(List.of("The payment was not completed."), d.messages());
        // No payment activity was started for a result on this channel.
        assertNull(shadowOf(d.activity).getNextStartedActivityForResult());
    }

    @Test
    public void payMessageSendsTheSmsOfTheChosenCarrier() {
        open(50);
        // Built directly on the loaded pay data to test the SMS option by itself.
        PayMessage pm = new PayMessage(d.top(), ConnPool.getPayHandler().payDatasMessage);
        pm.pointerPressed(580, 243); // telecom
        pm.pointerReleased(580, 243);
        assertEquals(List.of("This option is not open yet."), d.messages());
        pm.pointerPressed(480, 243); // unicom
        pm.pointerReleased(480, 243);
        pm.pointerPressed(498, 330); // confirm
        pm.pointerReleased(498, 330);
        assertEquals("TipActivity", top());
        d.tap(300, 310);
        // The SMS body ends with the server id padded to two digits, then the hero id.
        assertEquals("1065000000000: 054#0005006" + String.format("%02d", Consts.current_server_id)
                + HeroData.getInstance().id, d.newSms());
        assertEquals("TipActivity", top());
        assertEquals(List.of("Payment SMS sent."), d.messages());
    }
}
