/*
 * Drives real missions tick by tick and finds units by brain type through helpers that scan
 * World.states up to unitCount. posted looks at the message queue, and tickUntil bounds waits for
 * an event. place pins a bogey by moving both its render state and its brain target. Each test
 * starts a mission and calls onTouchStart before ticking. The asserts then read positions, state
 * flags, slots and counters from the static World arrays.
 */
package mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import org.junit.Test;

/**
 * Each UnitBrain type as World spawns it and runs it in its tick.
 */
public class UnitsTest {
    /**
     * Returns the lowest state index whose brain has the type, or -1; callers index straight with
     * the result, so they rely on the type being present.
     */
    static int first(World world, int type) {
        for (int i = 0; i < World.unitCount; ++i) {
            if (world.brainType(World.states[i]) == type) {
                return i;
            }
        }
        return -1;
    }

    static int count(World world, int type) {
        int n = 0;
        for (int i = 0; i < World.unitCount; ++i) {
            n += world.brainType(World.states[i]) == type ? 1 : 0;
        }
        return n;
    }

    /**
     * Only the first messageCount entries of messageTypes are searched.
     */
    static boolean posted(World world, int type) {
        for (int m = 0; m < world.messageCount; ++m) {
            if (world.messageTypes[m] == type) {
                return true;
            }
        }
        return false;
    }

    static void ticks(World world, int n) {
        for (int i = 0; i < n; ++i) {
            world.tick();
        }
    }

    /**
     * Ticks until done holds, at most max times.
     */
    static void tickUntil(World world, int max, BooleanSupplier done) {
        // done is checked before each tick, so a condition already true costs no tick; reaching
        // max ends quietly, which is why callers assert the condition again.
        for (int i = 0; i < max && !done.getAsBoolean(); ++i) {
            world.tick();
        }
    }

    /**
     * Puts a bogey down and keeps it resting there.
     */
    static RenderState place(World world, int bogey, float x, float z) {
        // The brain is reached through the bogey's parentId; setting its target to the new
        // position leaves it no distance to walk.
        RenderState b = World.states[bogey];
        b.position.x = x;
        b.position.z = z;
        World.brains[b.parentId].targetX = x;
        World.brains[b.parentId].targetZ = z;
        World.brains[b.parentId].cooldown = 10000;
        return b;
    }

    @Test
    public void minersCollectTheirOreAndAreBeamedUp() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            world.onTouchStart();
            int miner = first(world, 14);
            // A miner whose scrollY reaches 2 has finished collecting, and a type-18 message is
            // posted by then.
            tickUntil(world, 5000, () -> World.states[miner].scrollY == 2);
            assertEquals(2, World.states[miner].scrollY);
            assertTrue(posted(world, 18));
            int mined = 0;
            // A targets slot with active 0 counts as mined; at least four must be.
            for (int i = 0; i < World.targets.capacity; ++i) {
                mined += World.targets.active[i] == 0 ? 1 : 0;
            }
            assertTrue(mined >= 4);
            world.pressB();
            int beamed = first(world, 12);
            // The beamed unit's maxLayers holds the state index of its arm, and both have their
            // flags cleared once the beam-up ends.
            RenderState arm = World.states[World.states[beamed].maxLayers];
            ticks(world, 500);
            assertEquals(1, world.hits);
            assertEquals(0, World.states[beamed].stateFlags);
            assertEquals(0, arm.stateFlags);
            return null;
        });
    }

    @Test
    public void aMissileDestroysTheBogeyItReaches() throws Exception {
        Game.run(() -> {
            World world = Game.mission(1);
            world.onTouchStart();
            RenderState bogey = place(world, first(world, 5), 0.0f, 12.0f);
            // GameState2.level serves as the score here: the kill must raise it by exactly one.
            int score = GameState2.level;
            world.pressF();
            ticks(world, 10);
            // After ten ticks exactly one missile (type 13) exists and has travelled more than 1
            // along z from the origin.
            assertTrue(count(world, 13) == 1 && World.states[first(world, 13)].position.z > 1.0f);
            tickUntil(world, 200, () -> world.targetsHit != 0);
            assertEquals(1, world.targetsHit);
            assertEquals(score + 1, GameState2.level);
            assertEquals(0, bogey.stateFlags);
            assertEquals(0, count(world, 13));
            assertEquals(2, count(world, 5));
            return null;
        });
    }

    @Test
    public void bogiesAimAtThePlayerAndTheirShotsWearTheHullDown() throws Exception {
        Game.run(() -> {
            World world = Game.mission(1);
            world.onTouchStart();
            // Only the bogey placed at z 30 is kept; every other type-5 unit is detached so that a
            // single shooter remains.
            place(world, first(world, 5), 0.0f, 30.0f);
            for (int i = 0; i < World.unitCount; ++i) {
                if (world.brainType(World.states[i]) == 5 && World.states[i].position.z != 30.0f) {
                    world.detach(0, World.states[i]);
                }
            }
            assertEquals(1, count(world, 17));
            // The player's opacity acts as hull strength: the first hit takes it from 100 to 81,
            // shakeLevel takes the same 81 and GameState2.shake becomes 1.
            tickUntil(world, 700, () -> world.player.opacity != 100.0f);
            assertEquals(81.0f, world.player.opacity, 0.0f);
            assertEquals(81.0f, world.shakeLevel, 0.0f);
            assertEquals(1.0f, GameState2.shake, 0.0f);
            // With the hull at 10 the next hits end the mission: missionState 2, playerIndex -1,
            // one life used and a type-3 message.
            world.player.opacity = 10.0f;
            tickUntil(world, 700, () -> world.missionState != 0);
            assertEquals(2, world.missionState);
            assertEquals(-1, world.playerIndex);
            assertEquals(1, world.lifeUsed);
            assertTrue(posted(world, 3));
            return null;
        });
    }

    @Test
    public void aPlayerOwnedTurretWithoutABaseHoldsItsHeadingWhileTracking() throws Exception {
        Game.run(() -> {
            World world = Game.mission(1);
            world.onTouchStart();
            // The entity gets -1 as its last argument and no base; the type-17 brain is then
            // handed to the player, and 25 ticks of tracking must leave yaw at exactly 0.
            int turret = world.addEntity(0.0f, 0.6f, 0.0f, 20, 0.4f, -1);
            World.brains[UnitBrain.spawn(turret, 17, 0.0f, world)].owner = world.playerIndex;
            ticks(world, 25);
            assertEquals(0.0f, World.states[turret].yaw, 0.0f);
            return null;
        });
    }

    @Test
    public void flyingToAFuelContainerPicksItUp() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            world.onTouchStart();
            RenderState container = World.states[first(world, 6)];
            // The container's indexBuffer[2] holds the state index of its fuel column.
            int part = container.indexBuffer[2];
            // The offsets are set so that the player's target point sits over the container, which
            // starts the pickup.
            world.xOffset = GameState2.targetX - container.position.x;
            world.yOffset = GameState2.targetZ - container.position.z;
            // Starting at 50 makes the refill to 100 visible.
            world.fuel = 50.0f;
            ticks(world, 10);
            // The countdown grows the fuel column while it runs.
            assertTrue(World.states[part].viewScaleY > 0.0f && World.states[part].viewScaleY < 2.0f);
            ticks(world, 30);
            assertEquals(1, world.pickupCount);
            assertEquals(100.0f, world.fuel, 0.0f);
            assertEquals(0, container.stateFlags);
            assertEquals(0, World.states[part].stateFlags);
            assertEquals(1, count(world, 6));
            return null;
        });
    }

    @Test
    public void walkersDriftersAndWobblersMove() throws Exception {
        Game.run(() -> {
            World world = Game.mission(1);
            world.onTouchStart();
            RenderState walker = World.states[first(world, 5)];
            UnitBrain brain = World.brains[walker.parentId];
            // One tick must cut the distance to the brain target by exactly 1, clamped at 0, so a
            // walker steps 1 unit per tick.
            float before = (float) Math.hypot(brain.targetX - walker.position.x, brain.targetZ - walker.position.z);
            world.tick();
            float after = (float) Math.hypot(brain.targetX - walker.position.x, brain.targetZ - walker.position.z);
            assertEquals(Math.max(before - 1.0f, 0.0f), after, 0.001f);

            int drifter = world.addEntity(301.0f, 0.0f, 0.0f, 24, 1.0f, -1);
            // A type-2 brain moves x by offsetX and then flips the offset: x goes from 301 to 301
            // + drift and offsetX becomes -drift.
            int slot = UnitBrain.spawn(drifter, 2, 0.0f, world);
            float drift = World.offsetX[slot];
            world.tick();
            assertEquals(301.0f + drift, World.states[drifter].position.x, 0.0001f);
            assertEquals(-drift, World.offsetX[slot], 0.0f);

            int wobbler = world.addEntity(5.0f, 0.0f, 5.0f, 24, 1.0f, -1);
            slot = UnitBrain.spawn(wobbler, 18, 0.0f, world);
            // With offsetX 2 the first tick moves x from 5 to 6.8; nine more bring it back to
            // exactly 5, after which the slot is freed (slotOwner -1) while the entity's flags
            // stay nonzero.
            World.offsetX[slot] = 2.0f;
            world.tick();
            assertEquals(6.8f, World.states[wobbler].position.x, 0.0001f);
            ticks(world, 9);
            assertEquals(5.0f, World.states[wobbler].position.x, 0.0f);
            assertEquals(-1, World.slotOwner[slot]);
            assertNotEquals(0, World.states[wobbler].stateFlags);
            return null;
        });
    }
}
