/*
 * Drives the square's social screen through the test driver and checks the role handler's people
 * list after each step. Each test enters the square as a player and taps or drags at screen
 * coordinates. It then waits in settle for pending requests to end and compares the names read
 * from peopleVoList. The tests cover list paging, tab switching, the location rule of one tab,
 * adding and removing a friend from the detail panel, search, and the square's own popup.
 */
package com.evrabex.game.square.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrabex.data.citysuqare.PeopleVo;
import com.evrabex.data.role.HeroData;
import com.evrabex.net.ConnPool;
import com.evrabex.net.handler.RoleHandler;
import com.evrabex.resource.Strings;
import com.evrabex.window.WaitingShow;
import com.umpay.demo.R;

import harness.Driver;
import harness.GameTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class CommunityTest {

    /**
     * Set by open() or by the test itself; it stays null if entering the square throws, which is
     * why endMessages checks it.
     */
    private Driver d;
    /**
     * Read once when the test instance is made; rows() and the page assertions read its fields as
     * the screens' requests are answered.
     */
    private RoleHandler role = ConnPool.getRoleHandler();

    /** Enters the square as Aldric and opens the social screen from the menu bar. */
    private void open() {
        d = Driver.enter("Aldric");
        d.tap(580, 445);
        assertTrue(d.top() instanceof CInfoView);
        // Without this wait the first page may not be in yet when the caller reads rows.
        settle();
    }

    private void settle() {
        // The first three ticks give a request raised by the last action time to show the
        // indicator; without them the loop could find nothing showing and return before the answer
        // arrives.
        d.tick(3);
        for (int i = 0; i < 200 && WaitingShow.isShowing(); i++) {
            d.tick(1);
        }
        // After 200 ticks an indicator still open fails here instead of letting later assertions
        // read a half-loaded list.
        assertTrue(!WaitingShow.isShowing());
        d.tick(2);
    }

    private List<String> rows() {
        // Names are copied in list order, so equality checks also check the order the answer gave.
        List<String> names = new ArrayList<String>();
        for (PeopleVo p : role.peopleVoList) {
            names.add(p.name);
        }
        return names;
    }

    /** The message singleton outlives a test, whose clock starts again: let the last message end. */
    @After
    public void endMessages() {
        if (d != null) {
            d.messages();
        }
    }

    @Test
    public void tabsLoadTheirListsPageToTheLastAndNearbyNeedsLocation() {
        open();
        // First page: five rows, and sumPage says two pages exist.
        assertEquals(List.of("Aldric", "Brina", "Corwin", "Dalia", "Fenna"), rows());
        assertEquals(2, role.sumPage);
        // Scrolling to the end appends page 2; at the last page nothing more is asked.
        d.drag(218, 300, 218, 100);
        settle();
        // 9 rows are the five from page 1 plus four appended from page 2.
        assertEquals(9, rows().size());
        d.drag(218, 300, 218, 100);
        settle();
        assertEquals(9, rows().size());
        // A second drag at the last page leaves 9 rows and pageIndex at 2, so no third page was
        // requested.
        assertEquals(2, role.pageIndex);

        d.tap(53, 268);
        settle();
        // Another tab replaces the list rather than appending to it: four names, not 9 plus four.
        assertEquals(List.of("Aldric", "Brina", "Garrick", "Liss"), rows());

        // With location off, the tab tapped at (53, 148) only shows the tip, and the previous
        // tab's rows stay.
        HeroData.getInstance().lbsOpen = false;
        d.tap(53, 148);
        d.awaitMessage(Strings.getString(R.string.square_tip11));
        assertEquals(List.of("Aldric", "Brina", "Garrick", "Liss"), rows());
        HeroData.getInstance().lbsOpen = true;
        d.tap(53, 148);
        settle();
        assertEquals("Corwin", rows().get(0));
        assertTrue(role.peopleVoList.get(0).distance.endsWith("km"));

        // Back closes the social screen, leaving the square on top of the chain.
        d.back();
        assertEquals("CitySquareView", d.chain().get(d.chain().size() - 1));
    }

    @Test
    public void rowShowsPanelWhoseActionChangesFriendsList() {
        open();
        // The second row is Brina; its detail answer lands in rDetData.
        d.tap(218, 137);
        settle();
        assertEquals("Brina", role.rDetData.name);
        d.tap(459, 322);
        d.awaitMessage("Brina is your friend now.");

        // The friends tab now lists only the friend just added.
        d.tap(53, 208);
        settle();
        assertEquals(List.of("Brina"), rows());
        // The friends tab's panel offers removal; the answer rebuilds the shown list.
        d.tap(459, 322);
        d.awaitMessage("Brina is no longer your friend.");
        settle();
        assertEquals(List.of(), rows());
    }

    @Test
    public void searchReplacesListAndSameButtonEndsIt() {
        open();
        d.tick(25);
        // Tapping the search button with an empty field only shows the tip and does not change the
        // list.
        d.tap(333, 393);
        d.awaitMessage(Strings.getString(R.string.login_create_tip));
        d.tap(210, 390);
        assertTrue(d.type("cor"));
        d.tap(333, 393);
        settle();
        assertEquals(List.of("Corwin"), rows());
        assertEquals("Corwin", role.rDetData.name);
        // While a search is shown, dragging to the end appends nothing.
        d.drag(218, 300, 218, 100);
        settle();
        assertEquals(List.of("Corwin"), rows());

        // Tapping the same button ends the search: the first page's five rows return and paging
        // works again, giving 9.
        d.tap(333, 393);
        settle();
        assertEquals(5, rows().size());
        d.drag(218, 300, 218, 100);
        settle();
        assertEquals(9, rows().size());
    }

    @Test
    public void popupRefreshesRelationAfterActionAndCloses() {
        // Enters without the social screen; the drag across the square makes the square fill
        // peopleVoList, which is awaited before tapping a figure.
        d = Driver.enter("Aldric");
        d.drag(100, 250, 790, 250);
        d.await(() -> role.peopleVoList.size() > 0);
        d.tick(2);
        // Brina on the square, then View in her menu.
        d.tap(494, 350);
        d.tap(569, 303);
        settle();
        d.tap(277, 336);
        d.awaitMessage("Brina is your friend now.");
        settle();
        // The relation was asked again: the first button now removes the friend.
        d.tap(277, 336);
        d.awaitMessage("Brina is no longer your friend.");
        settle();
        // Stranger, online: add friend, blacklist, chat, close.
        d.tap(277, 388);
        d.tick(2);
        assertEquals("CitySquareView", d.chain().get(d.chain().size() - 1));
    }
}
