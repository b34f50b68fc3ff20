/*
 * Feeds two handlers packets whose payloads end early and checks that decoding throws
 * BufferUnderflowException with the ready flag still false. A half-read answer is therefore never
 * marked ready.
 */
package com.evrabex.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evrabex.net.handler.LoginHandler;
import com.evrabex.net.handler.RoleHandler;

import harness.GameTestRunner;

import java.nio.BufferUnderflowException;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class NetTest {

    @Test
    public void flagIsSetOnlyAfterTheWholeAnswerIsRead() {
        RoleHandler rh = new RoleHandler();
        LoginHandler lh = new LoginHandler();
        try {
            rh.handle(new Packet(RoleHandler.DETAIL, new byte[]{0, 0, 0, 0, 7}));
            fail();
        } catch (BufferUnderflowException e) {
            assertFalse(rh.friendsDetailEnable);
        }
        try {
            lh.handle(new Packet(LoginHandler.SERVER_LIST, new byte[]{1, 0, 1, 'E'}));
            fail();
        } catch (BufferUnderflowException e) {
            assertFalse(lh.serverListEnable);
            // The server list stays empty too, so no partly read entry was stored.
            assertTrue(lh.serverListVos.isEmpty());
        }
    }
}
