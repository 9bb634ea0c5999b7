/*
 * Calls World's geometry and bookkeeping methods directly on a loaded mission rather than through
 * full ticks. They cover stepping toward a point, segment tests against buildings, the
 * nearest-unit search, detaching, and the reuse of the message pool. The last test drives
 * GameState2.updateTick by hand to check its speed and turn rules.
 */
package mesh;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules of World and the camera that the jobs rest on.
 */
public class WorldTest {
    @Test
    public void distanceToStepsTowardTheTarget() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            RenderState me = World.states[world.addEntity(0.0f, 0.0f, 0.0f, 24, 1.0f, -1)];
            // Target (3, 4) is 5 away; a step of 1 along the direction (0.6, 0.8) leaves 4, and
            // the call returns its square, 16. A step of 10 lands exactly on the target and
            // returns 0.
            assertEquals(16.0f, world.distanceTo(me, 1.0f, 3.0f, 0.0f, 4.0f), 1e-4f);
            assertEquals(0.6f, me.position.x, 1e-5f);
            assertEquals(0.8f, me.position.z, 1e-5f);
            assertEquals(0.0f, world.distanceTo(me, 10.0f, 3.0f, 0.0f, 4.0f), 0.0f);
            assertEquals(3.0f, me.position.x, 0.0f);
            return null;
        });
    }

    @Test
    public void findCollisionSamplesTheSegmentAgainstTheBuildings() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            World.Prop building = world.objects[1];
            Vec3 from = new Vec3();
            Vec3 to = new Vec3();
            from.x = building.position.x;
            from.y = building.height - 1.0f;
            from.z = building.position.z;
            to.x = from.x;
            to.y = from.y;
            to.z = from.z + 60.0f;
            // The 60-unit segment one unit below the roof is sampled every 20 along z, so sample 1
            // sits at from.z + 20 and sample 3 at the end point; one hit is counted.
            assertEquals(1, world.findCollision(world.tmpPoints, from, to));
            assertEquals(from.z + 20.0f, world.tmpPoints[1].z, 1e-4f);
            assertEquals(to.z, world.tmpPoints[3].z, 0.0f);
            from.y = building.height + 1.0f;
            to.y = from.y;
            assertEquals(0, world.findCollision(world.tmpPoints, from, to));
            return null;
        });
    }

    @Test
    public void nearestUnitSkipsWhatIsTooCloseAndDetachTakesTheParts() throws Exception {
        Game.run(() -> {
            World world = Game.mission(3);
            world.addEntity(500.0f, 0.0f, 500.0f, 24, 1.0f, -1);
            world.addEntity(500.05f, 0.0f, 500.0f, 24, 1.0f, -1);
            int far = world.addEntity(502.0f, 0.0f, 500.0f, 24, 1.0f, -1);
            // The units at distance 0 and 0.05 fall inside the 0.1 minimum and are skipped, so the
            // one 2 away is returned.
            assertEquals(far, world.nearestUnit(500.0f, 0.0f, 500.0f, 0.1f));
            RenderState miner = World.states[UnitsTest.first(world, 14)];
            int slot = miner.parentId;
            // A miner's maxLayers and layerCount hold the state indices of its two parts; detach
            // clears both and frees its brain slot.
            world.detach(0, miner);
            assertEquals(-1, World.slotOwner[slot]);
            assertEquals(0, World.states[miner.maxLayers].stateFlags);
            assertEquals(0, World.states[miner.layerCount].stateFlags);
            return null;
        });
    }

    @Test
    public void messagesReuseSpentEntriesUpToTheCapacity() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            // Zeroing entry 2's duration and ticks marks it spent, so the burst reuses it and
            // messageCount stays at 5.
            world.messageDurations[2] = 0;
            world.messageTicks[2] = 0;
            world.emitBurst(9, 10, 0, 1.0f, 2.0f, 0.1f, 0.2f, 0.3f);
            assertEquals(5, world.messageCount);
            assertEquals(9, world.messageTypes[2]);
            // Twenty more bursts fill the pool, and the count stops at messageCapacity.
            for (int i = 0; i < 20; ++i) {
                world.emitBurst(6, 10, 0, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
            }
            assertEquals(World.messageCapacity, world.messageCount);
            return null;
        });
    }

    @Test
    public void speedBoostsDecaysOrHoldsAndTurnsWaitForPlay() throws Exception {
        Game.run(() -> {
            World world = Game.mission(0);
            GameState2.speed = 22.0f;
            GameState2.boostFrames = 6;
            // With boostFrames set, a tick adds 0.4 (22 to 22.4), but speed is held at 23. Without
            // boost it falls 0.3 per tick (23 to 22.7), and a running shieldTimer stops that fall.
            GameState2.updateTick();
            assertEquals(22.4f, GameState2.speed, 1e-4f);
            GameState2.speed = 23.0f;
            GameState2.updateTick();
            assertEquals(23.0f, GameState2.speed, 0.0f);
            GameState2.boostFrames = 0;
            GameState2.updateTick();
            assertEquals(22.7f, GameState2.speed, 1e-4f);
            GameState2.shieldTimer = 1;
            GameState2.updateTick();
            assertEquals(22.7f, GameState2.speed, 1e-4f);
            // Before the first touch the turn flags wait.
            float heading = GameState2.heading;
            GameState2.turnLeftFlags[3] = 1;
            GameState2.updateTick();
            assertEquals(heading, GameState2.heading, 0.0f);
            world.onTouchStart();
            GameState2.updateTick();
            GameState2.turnLeftFlags[3] = 0;
            // After the first touch, one tick with the left flag set turns the heading by 0.4
            // times throttle, capped at 0.1.
            assertEquals(heading + Math.min(0.1f, 0.4f * GameState2.throttle), GameState2.heading, 1e-4f);
            return null;
        });
    }
}
