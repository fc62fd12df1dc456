package com.valdalin.merce_saga3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The actions of the first battle besides moving and attacking: skills, items, chests, the
 * re-move of a unit with skill 264, equipment from the command menu, the enemy's phase and the
 * battle system menu; then the rules they rest on: damage, the move range and the end check.
 *
 * Stage 1 as the data gives it: Player[0] (character 0: power strike, fire MP 1, storm MP 3)
 * stands at (2,3); a second unit is deployed; the archer (plain bow) stands at (4,3), the scout
 * (fire) at (6,4); the chest at (2,5) opens from (2,4) and holds a potion (tool 0). The opening
 * event gives two ethers (tool 4, 5 MP). Units start the battle with 0 MP and gain 1 at the start
 * of each of their phases.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleActionsTest {
    private static final int FIRE = 2, POTION = 0, ETHER = 4, RE_MOVE = 264;

    private GameHost host;
    private GAME_DATA g;

    @Before
    public void freshStartAtTheTitle() {
        host = GameHost.freshAtTitle();
    }

    // ---- the jobs ---------------------------------------------------------------------------

    @Test
    public void skillChosenFromTheListHitsItsTargetAndCostsItsMp() {
        host.newGameToBattle(0);
        g = host.game().pGame;
        CHARA_DATA unit = g.Player[0], archer = g.Enemy2[0];
        assertEquals("one MP gained at the start of the first turn", 1, unit.MpNow);
        host.selectUnit(unit);
        host.tap(154, 541);
        host.frames(30);
        assertEquals(512, host.game().SeqNow);
        // Row 2, storm, costs 3 MP: selected by the first tap, refused by the second and by OK.
        tapSkillRow(2);
        tapSkillRow(2);
        host.softKey(2);
        assertEquals(512, host.game().SeqNow);
        assertEquals(2, host.game().pSeq.BPSList_SkillList.select_pos);
        // The skill order screen and back.
        host.softKey(0);
        assertEquals(414, host.game().SeqNow);
        host.softKey(1);
        host.frames(30);
        assertEquals(512, host.game().SeqNow);
        // Row 1, fire (1 MP): the cursor goes to the archer; OK picks it, OK again uses it.
        tapSkillRow(1);
        tapSkillRow(1);
        assertEquals(513, host.game().SeqNow);
        assertEquals(FIRE, host.game().pSeq.BPSkill_pSkill.SkillID);
        assertEquals(archer.PosX, g.CslPosX);
        assertEquals(archer.PosY, g.CslPosY);
        host.softKey(2);
        host.softKey(2);
        host.frames(60);
        host.tapUntilLeaving(513, 320, 300, 10);
        assertEquals(0, archer.HpNow);
        assertEquals(3, archer.BattleFlag);
        assertEquals(0, unit.MpNow);
        assertEquals(0, unit.FuncNum);
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    @Test
    public void itemChosenFromTheListGivesBackMpAndOneIsUsedUp() {
        host.newGameToBattle(0);
        g = host.game().pGame;
        CHARA_DATA unit = g.Player[0];
        assertEquals(2, g.Item.HaveTool[ETHER].Num3);
        host.selectUnit(unit);
        host.tap(247, 658);
        host.frames(30);
        assertEquals(514, host.game().SeqNow);
        assertEquals(ETHER, g.Item.pViewTool[host.game().pSeq.BPIList_List.select_pos].CsvID3);
        host.softKey(2);
        assertEquals(515, host.game().SeqNow);
        // The unit itself is the only one in reach: OK picks it, OK again uses the ether.
        assertEquals(unit.PosX, g.CslPosX);
        host.softKey(2);
        host.softKey(2);
        assertTrue(host.runUntilSeq(506, 600));
        assertEquals(1 + 5, unit.MpNow);
        assertEquals(1, g.Item.HaveTool[ETHER].Num3);
        assertEquals(0, unit.FuncNum);
    }

    @Test
    public void chestOpenedFromTheCellInFrontAddsItsItemAndEndsTheTurn() {
        host.newGameToBattle(0);
        g = host.game().pGame;
        CHARA_DATA unit = g.Player[1];
        host.selectUnit(unit);
        walkAndFaceUp(unit, 2, 4);
        assertTrue(host.game().pSeq.BPMenu_Flag[5]);
        host.tap(485, 541);
        host.frames(30);
        assertEquals(523, host.game().SeqNow);
        host.tapUntilLeaving(523, 320, 300, 10);
        assertEquals(1, g.Item.HaveTool[POTION].Num3);
        assertEquals(506, host.game().SeqNow);
        assertEquals(0, unit.FuncNum);
        assertFalse(host.seqs.contains(510));
    }

    @Test
    public void unitWithReMoveWalksOnWithWhatIsLeftOfItsMoveAfterActing() {
        toBattleWith(1, 1, 4); // character 2, who has re-move
        CHARA_DATA unit = g.Player[2];
        assertNotEquals(-1, host.renderer.MJob_GetSkillData(host.game(), unit, RE_MOVE).SLv1);
        host.selectUnit(unit);
        walkAndFaceUp(unit, 2, 4); // one step of three
        host.tap(485, 541);
        host.frames(30);
        host.tapUntilLeaving(523, 320, 300, 10);
        assertEquals(1, g.Item.HaveTool[POTION].Num3);
        assertEquals(510, host.game().SeqNow);
        // Three steps away is within its move but beyond what is left: refused.
        host.cursorTo(5, 4);
        assertEquals(2, g.CslView);
        host.softKey(2);
        assertEquals(510, host.game().SeqNow);
        assertEquals(2, unit.PosX);
        // Two steps away: it walks there, takes its facing, and its turn ends.
        host.cursorTo(4, 4);
        assertEquals(1, g.CslView);
        host.softKey(2);
        host.frames(60);
        assertEquals(4, unit.PosX);
        assertEquals(4, unit.PosY);
        host.softKey(2);
        assertEquals(506, host.game().SeqNow);
        assertEquals(0, unit.FuncNum);
        assertEquals(3, unit.FuncMNow);
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    @Test
    public void equipmentChangedFromTheCommandMenuReturnsToIt() {
        host.newGameToBattle(0);
        g = host.game().pGame;
        MAIN_STRUCT m = host.game();
        CHARA_DATA unit = g.Player[1];
        ITEM_INFO mail = unit.pEquip5[3];
        int defence = host.renderer.MChara_GetParam(m, unit, 14);
        host.selectUnit(unit);
        host.tap(391, 658);
        host.frames(60);
        assertEquals(410, m.SeqNow);
        assertEquals(508, m.pSeq.FEqip_BackSeq);
        assertSame(unit, g.pForce[m.pSeq.FInfo_Chara]);
        // The body row: nothing spare to put there, so OK does not open a list.
        host.tap(150, 72 + 93 * 3 + 46);
        host.frames(30);
        assertEquals(3, m.pSeq.FEqip_Parts);
        assertFalse(m.pSeq.FEqip_SelectEnable[3]);
        host.softKey(2);
        assertEquals(0, m.pSeq.FEqip_Target);
        // Taken off, the mail is spare: the list opens on it and shows what wearing it changes.
        host.softKey(0);
        assertEquals(null, unit.pEquip5[3]);
        assertTrue(m.pSeq.FEqip_SelectEnable[3]);
        host.softKey(2);
        assertEquals(1, m.pSeq.FEqip_Target);
        assertSame(mail, g.Item.pViewBody[m.pSeq.FEqip_ItemList.select_pos]);
        assertEquals(defence - host.renderer.MChara_GetParam(m, unit, 14), m.pSeq.FItem_Item2[14]);
        host.softKey(2);
        assertSame(mail, unit.pEquip5[3]);
        assertEquals(defence, host.renderer.MChara_GetParam(m, unit, 14));
        host.softKey(1);
        assertTrue(host.runUntilSeq(508, 120));
        assertEquals(1, unit.FuncActv);
        assertTrue(host.frameErrors.toString(), host.frameErrors.isEmpty());
    }

    @Test
    public void enemyPhaseHasAPlainAttackAndASkillEachDoingTheFormulasDamage() {
        host.newGameToBattle(0);
        g = host.game().pGame;
        MAIN_STRUCT m = host.game();
        host.endTurn();
        List<String> acts = new ArrayList<>();
        int[] before = null;
        CHARA_DATA actor = null;
        String act = null;
        for (int i = 0; i < 3000 && !(m.SeqNow == 506 && acts.size() >= 2); i++) {
            int seq = m.SeqNow;
            host.frame();
            if (before == null && (m.SeqNow == 511 || m.SeqNow == 513)) {
                before = new int[] {g.Player[0].HpNow, g.Player[1].HpNow};
                actor = m.SeqNow == 511 ? m.pSeq.BPAtk_pChara : m.pSeq.BPSkill_pSChara;
                act = m.SeqNow == 511 ? "attack" : "skill " + m.pSeq.BPSkill_pSkill.SkillID;
            } else if (before != null && m.SeqNow != seq) {
                CHARA_DATA target = g.Player[0].HpNow < before[0] ? g.Player[0] : g.Player[1];
                int loss = (target == g.Player[0] ? before[0] : before[1]) - target.HpNow;
                acts.add(act + " by " + (actor == g.Enemy2[0] ? "archer" : "scout"));
                // Both hit for sure here, and neither can be parried or doubled: the loss is
                // atk^2 / (3 def) at 100 % power, give or take 5 % + 1.
                int atk = host.renderer.MChara_GetParam(m, actor, 12);
                int def = host.renderer.MChara_GetParam(m, target, 14);
                int base = atk * atk / (3 * def), spread = base * 5 / 100 + 1;
                assertTrue(acts + ": lost " + loss + ", base " + base, Math.abs(loss - base) <= spread);
                before = null;
            }
        }
        assertEquals(Arrays.asList("attack by archer", "skill " + FIRE + " by scout"), acts);
        assertEquals(506, m.SeqNow);
        assertEquals("the second turn (counted from 0)", 1, g.Turn2);
    }

    @Test
    public void systemMenuEndsTheTurnAndComesBackFromOptionsAndTheSaveScreens() {
        host.newGameToBattle(0);
        g = host.game().pGame;
        MAIN_STRUCT m = host.game();
        host.softKey(0);
        assertEquals(520, m.SeqNow);
        systemButton(4);
        assertEquals(805, m.SeqNow);
        host.tapUntilLeaving(805, 300, 96 + 46, 3);
        assertEquals(801, m.SeqNow);
        host.softKey(1);
        assertTrue(host.runUntilSeq(805, 120));
        host.softKey(1);
        assertTrue(host.runUntilSeq(520, 120));
        systemButton(3);
        assertEquals(701, m.SeqNow);
        host.softKey(1);
        assertTrue(host.runUntilSeq(520, 120));
        // Suspend: yes saves the battle into slot 12 and goes back to the map.
        systemButton(2);
        host.yes();
        assertEquals(506, m.SeqNow);
        assertEquals(1, g.Save.SlotHead[12].Save);
        host.softKey(0);
        systemButton(5);
        assertTrue(host.runUntilSeq(507, 300));
        assertTrue(host.runUntilSeq(506, 3000));
        assertEquals("the second turn (counted from 0)", 1, g.Turn2);
        assertEquals(Arrays.asList(506, 520, 805, 801, 805, 520, 701, 520, 506, 520, 505),
                host.seqs.subList(host.seqs.indexOf(506), host.seqs.indexOf(506) + 11));
    }

    // ---- the rules they rest on ------------------------------------------------------------

    @Test
    public void moveRefusesACellBeyondTheUnitsMoveAndTakesOneAtItsEdge() {
        host.newGameToBattle(0);
        g = host.game().pGame;
        CHARA_DATA unit = g.Player[0]; // at (2,3), move 3
        host.selectUnit(unit);
        host.tap(320, 338);
        host.frames(30);
        host.cursorTo(0, 1);
        assertEquals(2, g.CslView);
        host.softKey(2);
        host.frames(60);
        assertEquals(509, host.game().SeqNow);
        assertEquals(2, unit.PosX);
        assertEquals(3, unit.PosY);
        host.cursorTo(0, 2);
        assertEquals(1, g.CslView);
        host.softKey(2);
        host.frames(60);
        assertEquals(0, unit.PosX);
        assertEquals(2, unit.PosY);
        assertEquals(3, unit.FuncMNow);
    }

    @Test
    public void battleGoesOnWhileAnEnemyStandsAndIsWonWhenASkillDownsTheLast() {
        host.newGameToBattle(0);
        g = host.game().pGame;
        CHARA_DATA unit = g.Player[0];
        fire(unit);
        assertEquals(3, g.Enemy2[0].BattleFlag);
        assertEquals(506, host.game().SeqNow);
        host.endTurn();
        assertTrue(host.runUntilSeq(506, 3000));
        // The scout came within reach of fire to use its own; the unit has 1 MP again.
        fire(unit);
        assertEquals(3, g.Enemy2[1].BattleFlag);
        assertEquals(521, host.game().SeqNow);
    }

    // ---- play helpers -----------------------------------------------------------------------

    /** New game, opening event, rules; then deploys the party list's row `row` on the start
     * cell (x, y) and plays on to the player phase. */
    private void toBattleWith(int row, int x, int y) {
        host.tap(320, 620);
        host.runUntilSeq(704, 120);
        host.frames(30);
        host.softKey(2);
        host.yes();
        host.runUntilSeq(602, 300);
        for (int i = 0; i < 40 && (host.game().SeqNow == 601 || host.game().SeqNow == 602); i++) {
            host.tap(320, 417);
            host.frames(30);
        }
        host.runUntilSeq(503, 300);
        host.frames(30);
        host.tapUntilLeaving(503, 320, 480, 10);
        host.runUntilSeq(504, 100);
        host.frames(30);
        host.cursorTo(x, y);
        host.softKey(2);
        host.tap(100, 380 + 93 * row);
        host.frames(30);
        host.softKey(2);
        host.softKey(2);
        host.yes();
        for (int i = 0; i < 20 && host.game().SeqNow != 506; i++) {
            host.tap(320, 300);
            host.frames(30);
        }
        g = host.game().pGame;
    }

    /** From the action ring: walks to x,y, faces +y (a drag up-right on the pad), back to the
     * ring. */
    private void walkAndFaceUp(CHARA_DATA unit, int x, int y) {
        host.tap(320, 338);
        host.frames(30);
        host.cursorTo(x, y);
        host.softKey(2);
        host.frames(60);
        host.drag(321, 741, 361, 701);
        host.frames(10);
        host.softKey(2);
        assertEquals(508, host.game().SeqNow);
        assertEquals(0, unit.Direct);
    }

    /** Taps row i of the battle skill list. */
    private void tapSkillRow(int i) {
        host.tap(300, 186 + 93 * i + 46);
        host.frames(30);
    }

    /** Button i of the battle system menu's bottom row. */
    private void systemButton(int i) {
        host.tap(52 + 105 * i, 907);
        host.frames(60);
    }

    /** The unit uses fire (skill list row 1) on the target the cursor goes to, and any window
     * after it is closed. */
    private void fire(CHARA_DATA unit) {
        host.selectUnit(unit);
        host.tap(154, 541);
        host.frames(30);
        tapSkillRow(1);
        tapSkillRow(1);
        host.softKey(2);
        host.softKey(2);
        host.frames(60);
        host.tapUntilLeaving(513, 320, 300, 10);
    }
}
