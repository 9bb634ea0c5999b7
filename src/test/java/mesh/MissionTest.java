/*
 * Plays missions to each ending by writing World fields or calling explode, steps them with
 * World.tick or Game.frames, and checks the missionState each ending leaves and what the next
 * onTouchStart does from it. State 3 moves on to the next missionIndex. States 4 and 2 keep the
 * same index and reset fuel, or the quota and the player.
 */
package mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * How a mission ends, and what the next touch starts.
 */
public class MissionTest {
    @Test
    public void meetingTheObjectivesCompletesTheMissionAndTheNextTouchStartsTheNext() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            world.onTouchStart();
            world.hits = world.quota;
            // With hits already at quota, pickups one short still leave state 0, so pickupCount
            // must reach pickupTotal as well.
            world.pickupCount = world.pickupTotal - 1;
            Game.frames(1);
            assertEquals(0, world.missionState);
            world.pickupCount = world.pickupTotal;
            Game.frames(1);
            assertEquals(3, world.missionState);
            // From state 3 the touch loads mission 1 with its panel shown, state 0, three targets,
            // and units of kinds 5, 17, 14 and 6 counted 3, 3, 3 and 2.
            world.onTouchStart();
            assertEquals(1, world.missionIndex);
            assertEquals(1, world.missionPanel.visible);
            assertEquals(0, world.missionState);
            assertEquals(3, world.targetTotal);
            assertEquals(3, UnitsTest.count(world, 5));
            assertEquals(3, UnitsTest.count(world, 17));
            assertEquals(3, UnitsTest.count(world, 14));
            assertEquals(2, UnitsTest.count(world, 6));
            return null;
        });
    }

    @Test
    public void runningOutOfFuelFirstLeavesItIncomplete() throws Exception {
        Game.run(() -> {
            World world = Game.mission(2);
            world.onTouchStart();
            // At fuel 30 with speed 10, one tick posts no warning; from 25.005, two ticks raise
            // fuelWarning and bring messageCount to 6.
            world.fuel = 30.0f;
            GameState2.speed = 10.0f;
            GameState2.shieldTimer = 1;
            world.tick();
            assertEquals(0, world.fuelWarning);
            world.fuel = 25.005f;
            world.tick();
            world.tick();
            assertEquals(1, world.fuelWarning);
            assertEquals(1, world.messageCount - 5);
            // Fuel 0.005 runs out within one frame and is clamped to exactly 0; speed drops to 0,
            // a kind-20 message is posted and the state becomes 4.
            world.fuel = 0.005f;
            Game.frames(1);
            assertEquals(0.0f, world.fuel, 0.0f);
            assertEquals(0.0f, GameState2.speed, 0.0f);
            assertTrue(UnitsTest.posted(world, 20));
            assertEquals(4, world.missionState);
            world.onTouchStart();
            // The touch after state 4 keeps mission 2 and refills fuel to 100.
            assertEquals(2, world.missionIndex);
            assertEquals(100.0f, world.fuel, 0.0f);
            return null;
        });
    }

    @Test
    public void losingTheShipEndsTheGameAndTheNextTouchRetriesTheMission() throws Exception {
        Game.run(() -> {
            World world = Game.mission(3);
            world.onTouchStart();
            world.explode();
            // After explode, one frame sets state 2.
            Game.frames(1);
            assertEquals(2, world.missionState);
            // Without a player nothing can hit, and the objectives no longer count.
            assertEquals(0, world.checkHit(world.player));
            // The touch after state 2 reloads mission 3 with quota 5 and the player's opacity back
            // at 100.
            world.onTouchStart();
            assertEquals(3, world.missionIndex);
            assertEquals(5, world.quota);
            assertEquals(100.0f, World.states[world.playerIndex].opacity, 0.0f);
            return null;
        });
    }
}
