package com.valdalin.merce_saga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each job of the base menu (402), from the base through its own screen; then the rules they
 * rest on: prices in each currency and the buy discount, what a class may wield, skill points and
 * the cost of a class. */
@RunWith(RobolectricTestRunner.class)
public class BaseMenuTest {
    GameHost host;
    MAIN_STRUCT game;
    ITEM_DATA items;

    @Before
    public void freshStartAtTheTitle() {
        host = GameHost.freshAtTitle();
        game = host.game();
    }

    /** A new game whose first battle is won, at the base menu. */
    void toBase() {
        host.toBaseMenu();
        assertEquals(402, game.SeqNow);
        items = game.pGame.Item;
    }

    void tapAndWait(int x, int y) {
        host.tap(x, y);
        host.frames(30);
    }

    /** Bottom button i of the base menu (1 free battle, 3 items, 5 system) until seq shows. */
    void baseButton(int i, int seq) {
        host.tap(52 + 105 * i, 907);
        assertTrue(host.runUntilSeq(seq, 100));
        host.frames(30);
    }

    /** Entry i of the shop popup (0 buy, 1 sell, 2 create); the popup stays open on return. */
    void shop(int entry, int seq) {
        if (game.pSeq.FMenu_Type != 1) tapAndWait(262, 907);
        host.tap(118 + 204 * entry, 480);
        assertTrue(host.runUntilSeq(seq, 100));
        host.frames(30);
    }

    /** Entry i of the selected character's menu (0 equipment, 1 skills, 2 class). */
    void charaMenu(int entry, int seq) {
        host.tap(117 + 204 * entry, 585);
        assertTrue(host.runUntilSeq(seq, 100));
        host.frames(30);
    }

    /** Back (soft key 1) until seq shows. */
    void back(int seq) {
        host.tap(336, 921);
        assertTrue(host.runUntilSeq(seq, 100));
        host.frames(30);
    }

    /** Row i of the shop, sell and item lists. */
    void listRow(int i) {
        tapAndWait(313, 118 + 93 * i);
    }

    /** The shop's type arrows: -1 left, +1 right. */
    void itemType(int step) {
        tapAndWait(step < 0 ? 30 : 600, 493);
    }

    /** In the shop and item screens: try on (soft key 0) with character i, to the preview; the
     * first tap on another character only moves the cursor. */
    void tryOn(int i) {
        host.softKey(0);
        tapAndWait(36 + 63 * i, 585);
        if (game.pSeq.FItem_Seq == 1) tapAndWait(36 + 63 * i, 585);
        assertEquals(2, game.pSeq.FItem_Seq);
    }

    /** Slot i of the equipment screen, or row i of its item list. */
    void equipRow(int i) {
        tapAndWait(158, 118 + 93 * i);
    }

    /** The level-up button of row i of the skills screen. */
    void levelUp(int row) {
        tapAndWait(549, 234 + 93 * row);
    }

    /** A swipe to the next character (equipment and class screens). */
    void nextChara(int y) {
        host.drag(600, y, 360, y);
        host.frames(30);
    }

    CHARA_DATA chara(int i) {
        return game.pGame.pForce[i];
    }

    /** A starting item: the tables give none that is not worn (table 6's first equipment is), so
     * it is added as new game adds its tool 96. */
    void give(int type, int row, int count) {
        host.renderer.MItem_GetItemID(game, type, row, count);
    }

    void noFrameErrors() {
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    @Test
    public void shopBuyTriesAnItemOnThenBuysTheChosenNumber() {
        toBase();
        shop(0, 405);
        itemType(+1);
        itemType(+1);
        assertEquals(2, game.pSeq.FItem_Type);
        assertEquals(3, items.pViewHead[0].CsvID3);
        int money = game.pGame.MMony;
        tryOn(0);
        assertEquals(1, game.pSeq.FItem_Item2[14]);
        host.softKey(2);
        tapAndWait(204, 510);
        assertEquals(4, game.pSeq.FItem_Seq);
        tapAndWait(516, 361);
        assertEquals(2, game.pSeq.FItem_NowNum);
        host.yes();
        assertEquals(money - 2 * 50, game.pGame.MMony);
        assertEquals(1 + 2, items.HaveEqip[3].Num3);
        assertNull(chara(0).pEquip5[2]);
        noFrameErrors();
    }

    @Test
    public void shopSellTakesAHeldItemForHalfItsPrice() {
        toBase();
        give(0, 8, 2);
        shop(1, 406);
        assertSame(items.HaveEqip[8], items.pViewArms[0]);
        int money = game.pGame.MMony;
        listRow(0);
        host.yes();
        assertEquals(money + 60 / 2, game.pGame.MMony);
        assertEquals(1 + 2 - 1, items.HaveEqip[8].Num3);
        noFrameErrors();
    }

    @Test
    public void itemScreenPutsAHeldItemOnTheChosenCharacter() {
        toBase();
        give(0, 8, 1);
        baseButton(3, 407);
        listRow(1);
        assertSame(items.HaveEqip[8], items.pViewArms[1]);
        tryOn(1);
        host.softKey(2);
        host.yes();
        assertSame(items.HaveEqip[8], chara(1).pEquip5[0]);
        assertSame(items.HaveEqip[1], chara(2).pEquip5[0]);
        back(402);
        noFrameErrors();
    }

    @Test
    public void freeBattleIsPlayedAndLeadsBackToTheBase() {
        toBase();
        baseButton(1, 408);
        tapAndWait(300, 142);
        host.yes();
        assertEquals(27, game.pGame.StageNow);
        host.playBattleOpening();
        assertEquals(506, game.SeqNow);
        host.winBattleUntil(402);
        assertEquals(402, game.SeqNow);
        assertTrue(host.seqs.lastIndexOf(521) > host.seqs.lastIndexOf(408));
        assertEquals(2, game.pGame.StageStory);
        assertEquals(2, game.pGame.StageNow);
        noFrameErrors();
    }

    @Test
    public void equipmentScreenMovesArmourFromOneCharacterToAnother() {
        toBase();
        charaMenu(0, 410);
        nextChara(300);
        assertEquals(1, game.pSeq.FInfo_Chara);
        equipRow(3);
        int def = game.ForceEquipStateDrawParam[14];
        host.softKey(0);
        assertNull(chara(1).pEquip5[3]);
        assertEquals(def - 3, game.ForceEquipStateDrawParam[14]);
        nextChara(300);
        assertEquals(2, game.pSeq.FInfo_Chara);
        def = game.ForceEquipStateDrawParam[14];
        equipRow(3);
        assertEquals(1, game.pSeq.FEqip_Target);
        assertEquals(3, game.pSeq.FItem_Item2[14]);
        host.softKey(0);
        assertEquals(2, game.pSeq.FEqip_Target);
        tapAndWait(320, 480);
        host.softKey(2);
        assertEquals(0, game.pSeq.FEqip_Target);
        assertEquals(def + 3, game.ForceEquipStateDrawParam[14]);
        assertSame(items.HaveEqip[4], game.ForceEquipEquipDrawItemInfo[3]);
        back(402);
        assertSame(items.HaveEqip[4], chara(2).pEquip5[3]);
        noFrameErrors();
    }

    @Test
    public void skillPointsLearnAndLevelASkillAndTooFewSpendNothing() {
        toBase();
        charaMenu(1, 411);
        CHARA_DATA c = chara(0);
        int sp = c.SpNow;
        assertTrue(sp >= 300);
        CHARA_SKILL skill = c.Skill5[1];
        assertEquals(10, skill.SkillID);
        assertEquals(-1, skill.SLv1);
        levelUp(1);
        assertEquals(0, skill.SLv1);
        assertEquals(sp - 100, c.SpNow);
        levelUp(1);
        assertEquals(1, skill.SLv1);
        assertEquals(sp - 300, c.SpNow);
        levelUp(1);
        assertEquals(1, skill.SLv1);
        assertEquals(sp - 300, c.SpNow);
        noFrameErrors();
    }

    @Test
    public void classChangePaysItsCostAndClearsTheEquipment() {
        toBase();
        // Classes 1 and 2 open at level 10 (MChara_SetJobRoot); the party starts at level 1, so
        // the level is set as play would reach it.
        chara(0).Lv = 10;
        chara(2).Lv = 10;
        charaMenu(2, 412);
        CHARA_DATA c = chara(0);
        int sp = c.SpNow;
        tapAndWait(255, 370);
        tapAndWait(255, 370);
        host.yes();
        assertEquals(1, c.JCsvID);
        assertEquals(sp - 300, c.SpNow);
        for (ITEM_INFO worn : c.pEquip5) assertNull(worn);
        assertEquals(80, c.HpNow);
        // A class already held costs nothing.
        tapAndWait(87, 451);
        tapAndWait(87, 451);
        host.yes();
        assertEquals(0, c.JCsvID);
        assertEquals(sp - 300, c.SpNow);
        // One whose cost is more than the points held is refused.
        nextChara(150);
        nextChara(150);
        CHARA_DATA poor = chara(2);
        assertEquals(2, game.pSeq.FInfo_Chara);
        assertTrue(poor.SpNow < 300);
        int poorSp = poor.SpNow;
        tapAndWait(255, 370);
        tapAndWait(255, 370);
        assertFalse(game.pSeq.FJobUp_DrawYesNo);
        assertEquals(16, poor.JCsvID);
        assertEquals(poorSp, poor.SpNow);
        noFrameErrors();
    }

    @Test
    public void synthesisPutsTheChosenMagicOnTheBaseItemAndChargesForIt() {
        toBase();
        shop(0, 405);
        for (int i = 0; i < 3; i++) itemType(-1);
        assertEquals(7, game.pSeq.FItem_Type);
        for (int i = 0; i < 2; i++) {
            host.softKey(2);
            host.yes();
        }
        back(402);
        shop(2, 413);
        tapAndWait(144, 280);
        tapAndWait(313, 280);
        ITEM_INFO base = game.pSeq.FPlay_SetItem[0];
        tapAndWait(144, 388);
        tapAndWait(144, 388);
        tapAndWait(313, 280);
        int baseRow = base.CsvID3;
        tapAndWait(144, 496);
        tapAndWait(144, 496);
        assertEquals(2, game.pSeq.FPlay_Seq);
        int magic = game.pSeq.FPlay_MagicList[0];
        tapAndWait(317, 274);
        back(413);
        assertEquals(magic, game.pSeq.FPlay_CreateItem.Magic4[0]);
        int money = game.pGame.MMony;
        tapAndWait(144, 591);
        host.yes();
        assertEquals(money - 48 * 5 / 2, game.pGame.MMony);
        assertEquals(1, host.renderer.MItemHave_GetMagicAllHave(game));
        ITEM_INFO made = items.HaveMagi[0].CsvID3 != -1 ? items.HaveMagi[0] : items.HaveMagi[1];
        assertEquals(baseRow, made.CsvID3);
        assertEquals(magic, made.Magic4[0]);
        assertEquals(-1, made.Magic4[1]);
        noFrameErrors();
    }

    @Test
    public void skillOrderMovesASkillUpAndDownAndTheBattleOrderFollows() {
        toBase();
        charaMenu(1, 411);
        levelUp(1);
        CHARA_DATA c = chara(0);
        // Power strike, fire and storm from the start, then the skill just learned, as list
        // slots 0, 3, 4 and 1 of the class.
        assertEquals(4, c.BltActSkillNum);
        assertEquals(0, c.BtlActSkill[0]);
        assertEquals(3, c.BtlActSkill[1]);
        host.softKey(0);
        assertTrue(host.runUntilSeq(414, 100));
        host.frames(30);
        tapAndWait(292, 235);
        tapAndWait(292, 235);
        tapAndWait(574, 123);
        host.softKey(2);
        back(411);
        assertEquals(3, c.BtlActSkill[0]);
        assertEquals(0, c.BtlActSkill[1]);
        host.softKey(0);
        assertTrue(host.runUntilSeq(414, 100));
        host.frames(30);
        tapAndWait(292, 142);
        tapAndWait(574, 623);
        host.softKey(2);
        back(411);
        assertEquals(0, c.BtlActSkill[0]);
        assertEquals(3, c.BtlActSkill[1]);
        noFrameErrors();
    }

    @Test
    public void logShowsThePagesOfTheStagesCleared() {
        toBase();
        baseButton(5, 805);
        tapAndWait(313, 502);
        tapAndWait(313, 502);
        assertEquals(415, game.SeqNow);
        assertEquals(1, game.pSeq.FLog_StageNum);
        assertEquals(0, game.pSeq.FLog_StageID[0]);
        tapAndWait(313, 142);
        assertEquals(1, game.pSeq.FLog_Seq);
        int line = (game.pSeq.Help_PageStart[0] + game.pSeq.FLog_SelectPage) * 23;
        assertEquals("We crossed the first field.", host.renderer.rlTxt_GetText(game.System, 37, line));
        noFrameErrors();
    }

    @Test
    public void jewelAndCoinPricesAreChargedInTheirOwnCurrencyAndMoreThanIsHeldIsRefused() {
        toBase();
        give(6, 84, 5);
        int money = game.pGame.MMony;
        shop(0, 405);
        itemType(-1);
        assertSame(items.ShopEqip[11], items.pViewJuwl[0]);
        host.softKey(2);
        assertEquals(1, game.pSeq.FItem_MaxNum);
        host.yes();
        assertEquals(1, host.renderer.Seq_GetRemainderJewel(game));
        assertEquals(1, items.HaveEqip[11].Num3);
        host.softKey(2);
        listRow(0);
        assertEquals(0, game.pSeq.FItem_Seq);
        assertEquals(1, host.renderer.Seq_GetRemainderJewel(game));
        itemType(-1);
        assertSame(items.ShopEqip[10], items.pViewPazl[0]);
        host.softKey(2);
        host.yes();
        assertEquals(5 - 3, items.HaveTool[84].Num3);
        assertEquals(1, items.HaveEqip[10].Num3);
        assertEquals(money, game.pGame.MMony);
        noFrameErrors();
    }

    @Test
    public void bargainSkillTakesItsShareOffAndBuyAndEquipDressesTheTriedCharacter() {
        toBase();
        charaMenu(1, 411);
        assertEquals(261, chara(0).Skill5[2].SkillID);
        levelUp(2);
        assertEquals(0, chara(0).Skill5[2].SLv1);
        back(402);
        shop(0, 405);
        assertEquals(10, game.pSeq.FShop_SkillBuy);
        itemType(+1);
        itemType(+1);
        int money = game.pGame.MMony;
        tryOn(0);
        host.softKey(2);
        tapAndWait(438, 510);
        assertEquals(0, game.pSeq.FItem_Seq);
        assertEquals(money - (50 - 50 * 10 / 100), game.pGame.MMony);
        assertSame(items.HaveEqip[3], chara(0).pEquip5[2]);
        assertEquals(2, items.HaveEqip[3].Num3);
        noFrameErrors();
    }

    @Test
    public void weaponListOffersWhatTheClassMayWieldAndATwoHandedWeaponFreesTheShieldHand() {
        toBase();
        give(0, 1, 1);
        give(0, 9, 1);
        charaMenu(0, 410);
        CHARA_DATA c = chara(0);
        assertSame(items.HaveEqip[8], c.pEquip5[0]);
        assertSame(items.HaveEqip[2], c.pEquip5[1]);
        // The staff is the second class's: only the sword is offered, and it takes both hands.
        equipRow(0);
        assertEquals(1, items.ViewNum[0]);
        assertSame(items.HaveEqip[1], items.pViewArms[0]);
        host.softKey(2);
        assertSame(items.HaveEqip[1], c.pEquip5[0]);
        assertNull(c.pEquip5[1]);
        assertFalse(game.pSeq.FEqip_SelectEnable[1]);
        // Taken off, it leaves the bare hand, which is one-handed: the shield is offered again.
        host.softKey(0);
        assertNull(c.pEquip5[0]);
        assertTrue(game.pSeq.FEqip_SelectEnable[1]);
        equipRow(1);
        host.softKey(2);
        host.softKey(2);
        assertSame(items.HaveEqip[2], c.pEquip5[1]);
        noFrameErrors();
    }
}
