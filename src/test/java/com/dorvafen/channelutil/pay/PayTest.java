package com.dorvafen.channelutil.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvafen.channelutil.FactoryChannel;
import com.evrabex.net.ConnPool;
import com.evrabex.window.WaitingShow;

import harness.Driver;
import harness.GameTestRunner;
import harness.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class PayTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Driver open() {
        StandIn.start();
        Driver d = new Driver();
        d.tick(2);
        d.enterGame("Aldric");
        PrintStream sys = System.out;
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String s) {
                super.println(s);
                sys.println(s);
            }
        });
        ConnPool.getPayHandler().payDatasMessage.clear();
        FactoryChannel.showPay(d.top());
        return d;
    }

    @Test
    public void explore() throws Exception {
        Driver d = open();
        System.err.println(d.chain() + " " + WaitingShow.isShowing());
        d.tick(10);
        System.err.println(d.chain() + " " + WaitingShow.isShowing());
        d.shot("/tmp/pay1.png");
        d.tap(150, 195 + 25);
        d.tick(6);
        d.shot("/tmp/pay2.png");
        d.tap(400, 175);
        d.tick(6);
        d.shot("/tmp/pay3.png");
        System.err.println(d.chain() + " " + d.newMessages());
    }
}
