/*
 * Runs the game world: a fixed pool of 256 RenderState entities, up to 64 UnitBrain slots picked
 * through each entity's parentId, 17 box props and the on-screen controls. startScreen clears the
 * pool and spawns one mission's player, targets, miners, fuel containers and bases. Each frame
 * applyMatrix calls tick while running, then draw. tick moves the world by offsets rather than
 * moving the camera, advances shots and brains, handles fuel and settles the mission's outcome.
 * UnitBrain works on the same static arrays through the package members here. draw and applyDrag
 * read control slots 0 to 2 as the slider, fire and beam buttons, so they rely on startScreen's
 * three addControl calls taking those slots.
 */
package mesh;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;
import java.nio.FloatBuffer;

/**
 * The game world: its entities and their brains, the missions, the on-screen controls, and the
 * tick and draw that GameScreen2 runs once a frame through applyMatrix.
 */
public class World {
    /**
     * Play state: running is 1 while playing, mode 1 lets the units move.
     */
    static class State {
        /**
         * 1 lets applyMatrix call tick; pressP and onTouchStart set it.
         */
        int running;
        int mode;
    }

    static class Settings {
        int dragMode = 1;
    }

    static class Panel {
        /**
         * 1 while the mission panel is up; the first touch in onTouchStart clears it and starts
         * play.
         */
        int visible;
    }

    /**
     * A building, the ground or the sky: a box at position, turned by yAngle and zAngle and sized
     * by height and depth.
     */
    static class Prop {
        Vec3 position = new Vec3();
        Vec3 tint = new Vec3();
        /**
         * Degrees, as Matrix4.rotate takes them in draw.
         */
        float yAngle;
        float zAngle;
        /**
         * Size along y; findCollision counts y from position.y up to position.y + height as
         * inside.
         */
        float height;
        /**
         * Used as both the x and z size, so each building has a square footprint; findCollision
         * tests half of it on each side of position.
         */
        float depth;
    }

    // Entities, in use while stateFlags is 1; yaw is in degrees. A part (rootId != -1) is placed
    // relative to its root entity.
    static int unitCount = 256;
    /**
     * addEntity puts a new object at a free index, so a reference kept from before points at the
     * removed object, not the new one.
     */
    static RenderState[] states = new RenderState[unitCount];
    static int maxUnits = 64;
    /**
     * Indexed by an entity's parentId; brainType reads actions[0] of that slot.
     */
    static UnitBrain[] brains = new UnitBrain[maxUnits];
    static int[] slotOwner = new int[maxUnits];
    static float[] offsetX = new float[maxUnits];
    static float[] offsetZ = new float[maxUnits];
    static int[] counters = new int[maxUnits];
    /**
     * The base y of the ground, the buildings, the target markers, the miners and the containers.
     */
    static float groundHeight = 0.0f;
    /**
     * Filled again by each startScreen; each of its points gets a marker entity whose index goes
     * into owners.
     */
    static TargetPool targets = new TargetPool();

    GL20 gl;
    State state = new State();
    Settings settings = new Settings();
    Panel missionPanel = new Panel();
    /**
     * The kind that touchAt and probeDrag return for the speed slider.
     */
    final int sliderKind = 6;
    int timingMode = 1;
    float steerAngle;
    float steerTarget;
    /**
     * Points at states[playerIndex] once startScreen runs; tick rewrites its position and draw
     * reads its opacity for the health meter. explode leaves it on the removed entity, so the
     * meter keeps its last value.
     */
    RenderState player = new RenderState();
    /**
     * -1 when there is no player; tick, checkHit and pressF test it.
     */
    int playerIndex = -1;

    /**
     * Scratch points; findCollision writes the first four.
     */
    Vec3[] tmpPoints = new Vec3[5];
    Vec3 tmpTarget = new Vec3();
    /**
     * Shares player.position after startScreen, so it follows the player as tick updates it;
     * steerTo does nothing while it is null.
     */
    Vec3 aimTarget = null;
    /**
     * Per-call limits of steerTo's move in x and z; at their default of 0 it moves nothing.
     */
    float aimX;
    float aimY;
    float aimZ;
    float gravity = 0.0002f;
    float lastDistance;
    int boostFlag = 1;
    float shakeLevel;
    /**
     * Holds the index of the last base's link part that startScreen spawned.
     */
    int nextLink = -1;

    // Missions and the HUD.
    int missionIndex;
    /**
     * 0 while playing, 2 after explode, 3 when the objectives are met, 4 when fuel runs out;
     * onTouchStart restarts on 2 or more.
     */
    int missionState;
    /**
     * How many miners must be beamed up; hits counts them as they rise past y = 30.
     */
    int quota;
    int hits;
    int targetTotal;
    int targetsHit;
    int missileQuota;
    int missilesFired;
    int lifeMax;
    int lifeUsed;
    int pickupTotal;
    int pickupCount;
    /**
     * 0 to 100; tickFuel drains it by speed and refills it on a pickup, and draw scales the fuel
     * meter by it.
     */
    float fuel = 100.0f;
    /**
     * 0 none, 1 low warning shown, 2 empty; only a pickup or startScreen sets it back to 0.
     */
    int fuelWarning;
    /**
     * HUD y values are in draw's y-up screen space, so 0.97 of the height is near the top.
     */
    float hudY;
    float fuelX;
    float healthX;
    float healthY;
    Vec3 remainingPos = new Vec3();
    Vec3 targetsPos = new Vec3();
    Vec3 missilesPos = new Vec3();
    Vec3 livesPos = new Vec3();
    Vec3 pickupsPos = new Vec3();
    /**
     * emitBurst drops a new message when all 16 entries are busy.
     */
    static final int messageCapacity = 16;
    /**
     * The count of entries ever used since startScreen; emitBurst reuses finished entries below it
     * first.
     */
    int messageCount;
    int[] messageTypes = new int[messageCapacity];
    /**
     * Remaining delay and remaining display time; emitBurst treats an entry as finished when both
     * are 0.
     */
    int[] messageTicks = new int[messageCapacity];
    int[] messageDurations = new int[messageCapacity];
    Vec3[] messagePositions = new Vec3[messageCapacity];
    Vec3[] messageColors = new Vec3[messageCapacity];

    // What the debug pages show.
    int lightCount;
    int checkCount;
    float xOffset;
    float yOffset;
    Vec3 ambient = new Vec3();
    float ambientR = 1.0f;
    float ambientG = 1.0f;
    float ambientB = 1.0f;
    int closestIndex = -1;
    Vec3 closestPos = new Vec3();
    int currentIndex;
    Vec3 currentPos = new Vec3();
    int groundIndex;
    int groundSteps;
    int skySteps;
    int selectedIndex = -1;
    /**
     * Index groundIndex is the ground; the other 16 are buildings.
     */
    Prop[] objects = new Prop[17];
    Prop sky = new Prop();
    /**
     * Per-frame totals drawBox adds to: three position floats, two texture floats and one index
     * per vertex.
     */
    int vertCount, texCount, indexCount, normalCount, colorCount;
    /**
     * The largest per-frame totals draw has seen.
     */
    int savedVertCount, savedTexCount, savedIndexCount, savedNormalCount, savedColorCount;
    int maxVerts, maxTexs, maxIndices, maxNormals, maxColors;

    // Fuel containers hold a slot here; the on-screen controls are the slots of controls.
    SlotPool fuelPool = new SlotPool();
    SlotPool controls = new SlotPool();
    static final int fireKind = 1;
    static final int beamKind = 2;
    /**
     * fireShot multiplies the direction by this, so a direction of length 15 moves a shot one unit
     * per tick.
     */
    static final float shotSpeed = 1.0f / 15.0f;

    /**
     * 36 vertices of x, y, z, u, v: six faces of two triangles.
     */
    private FloatBuffer box = BufferUtils.newFloatBuffer(36 * 5);
    private FloatBuffer line = BufferUtils.newFloatBuffer(6);
    private Matrix4 model = new Matrix4();
    private Matrix4 screen = new Matrix4();
    /**
     * placeOf returns this one object, so its result must be used before placeOf is called again.
     */
    private Vec3 place = new Vec3();
    private Vec3 white = new Vec3();

    public World(GL20 gl) {
        this.gl = gl;
        // Fills the pool so stateFlags checks never meet null.
        for (int i = 0; i < unitCount; ++i) {
            states[i] = new RenderState();
        }
        for (int i = 0; i < 5; ++i) {
            tmpPoints[i] = new Vec3();
        }
        for (int i = 0; i < messageCapacity; ++i) {
            messagePositions[i] = new Vec3();
            messageColors[i] = new Vec3();
        }
        // drawBox multiplies every tint by ambient.
        ambient.x = ambientR;
        ambient.y = ambientG;
        ambient.z = ambientB;
        white.x = 1.0f;
        white.y = 1.0f;
        white.z = 1.0f;
        // Corner i of a unit box standing on y = 0; each face is two triangles.
        int[] faces = {0, 1, 3, 2, 4, 5, 7, 6, 0, 2, 6, 4, 1, 3, 7, 5, 0, 1, 5, 4, 2, 3, 7, 6};
        // Quad corners 0, 1, 2 and 0, 2, 3 of each face give six vertices per face, 36 in all,
        // filling box exactly.
        int[] corners = {0, 1, 2, 0, 2, 3};
        for (int f = 0; f < 24; f += 4) {
            for (int k : corners) {
                int c = faces[f + k];
                // Bit 0 of the corner gives x, bit 1 gives y and bit 2 gives z, with x and z
                // centred; corner 6 (binary 110) gives (-0.5, 1, 0.5).
                box.put((c & 1) - 0.5f).put((c >> 1) & 1).put(((c >> 2) & 1) - 0.5f);
                // u is 1 at quad corners 1 and 2, v at 2 and 3, the same layout as Renderer's
                // quad.
                box.put(k == 1 || k == 2 ? 1 : 0).put(k >= 2 ? 1 : 0);
            }
        }
        // The ground is objects[0]; the buildings stand on a 4 by 4 grid ahead of the start.
        groundIndex = 0;
        Stepper grid = new Stepper();
        // The Stepper gives each building its x and z and is advanced once per building, 16 times
        // in all.
        grid.configure(16, 4, 0, -150.0f, 60.0f, 100.0f, 80.0f);
        for (int i = 0; i < objects.length; ++i) {
            Prop p = objects[i] = new Prop();
            // x runs 0.55 to 0.70 over i % 4 and z runs 0.70 down to 0.60 over i % 3.
            p.tint.x = 0.55f + 0.05f * (i % 4);
            p.tint.y = 0.6f;
            p.tint.z = 0.7f - 0.05f * (i % 3);
            // The ground keeps height and depth 0; draw sizes it separately.
            if (i == groundIndex) {
                p.position.y = groundHeight;
                continue;
            }
            p.position.x = grid.getX();
            p.position.y = groundHeight;
            p.position.z = grid.getZ();
            // Each building turns 15° more than the last; building 5 is turned 75°.
            p.yAngle = 15.0f * i;
            // i % 5 gives heights 8, 11, 14, 17 or 20; depths are 6, 8 or 10.
            p.height = 8.0f + 3.0f * (i % 5);
            p.depth = 6.0f + (i % 3) * 2.0f;
            grid.advance();
        }
        sky.tint.x = 0.6f;
        sky.tint.y = 0.7f;
        sky.tint.z = 1.0f;
    }

    /**
     * Starts mission missionIndex: shows its panel, sets its counters and spawns its units.
     */
    public void startScreen() {
        // Clearing every entity first makes addEntity fill the pool from index 0 again.
        for (int i = 0; i < unitCount; ++i) {
            states[i].stateFlags = 0;
        }
        for (int i = 0; i < maxUnits; ++i) {
            brains[i] = new UnitBrain();
            slotOwner[i] = -1;
            counters[i] = 0;
            offsetX[i] = 0.0f;
            offsetZ[i] = 0.0f;
        }
        // No container selected and no countdown, so tickFuel starts looking for a nearby
        // container.
        fuelPool.releaseAll();
        fuelPool.stopCountdown();
        fuelPool.selectedSlot = -1;
        messageCount = 0;
        // Play stays paused until onTouchStart closes the panel.
        missionPanel.visible = 1;
        state.running = 0;
        state.mode = 0;
        missionState = 0;
        xOffset = 0.0f;
        yOffset = 0.0f;
        fuel = 100.0f;
        fuelWarning = 0;
        hits = 0;
        targetsHit = 0;
        missilesFired = 0;
        lifeUsed = 0;
        pickupCount = 0;
        lifeMax = 1;
        missileQuota = 10;
        // The objectives HudRenderer names for each mission.
        if (missionIndex == 0) {
            quota = 3;
            targetTotal = 0;
            pickupTotal = 2;
        } else if (missionIndex <= 2) {
            quota = 3;
            targetTotal = 3;
            pickupTotal = 2;
        } else {
            quota = 5;
            targetTotal = 0;
            pickupTotal = 0;
        }
        // The player stands at GameState2's target point with texture slot 21; the pool was just
        // cleared, so there is room.
        playerIndex = addEntity(GameState2.targetX, GameState2.targetY, GameState2.targetZ, 21, 1.0f, -1);
        player = states[playerIndex];
        // 100 fills the health meter.
        player.opacity = 100.0f;
        aimTarget = player.position;

        // Each TargetPool point gets a half-size marker standing on the ground.
        targets.fill(0, -40, 40, 30, 110, groundHeight);
        for (int i = 0; i < targets.capacity; ++i) {
            targets.owners[i] = addEntity(targets.points[i].x, groundHeight, targets.points[i].z, 24, 0.5f, -1);
        }
        for (int i = 0; i < quota; ++i) {
            // Miners stand 15 apart at z = 60 from x = -30; quota 3 places them at -30, -15 and 0.
            int miner = addEntity(-30.0f + 15.0f * i, groundHeight, 60.0f, 11, 1.0f, -1);
            RenderState m = states[miner];
            // For a miner, maxLayers and layerCount hold the indexes of its two arm parts, 0.6 to
            // either side.
            m.maxLayers = addEntity(0.6f, 0.5f, 0.0f, 11, 0.2f, miner);
            m.layerCount = addEntity(-0.6f, 0.5f, 0.0f, 11, 0.2f, miner);
            // Only a layer whose hitCount is 70 sweeps with the first arm's range.
            states[m.maxLayers].hitCount = 70;
            // draw uses accelX as the roll about z in degrees, so the arms tilt 85° one way and
            // the other.
            states[m.maxLayers].accelX = 85.0f;
            states[m.maxLayers].offsetY = 1.0f;
            states[m.layerCount].accelX = -85.0f;
            states[m.layerCount].offsetY = -1.0f;
            // A type-14 brain; pressB looks for one of these whose scrollY is 2.
            UnitBrain.spawn(miner, 14, 0.0f, this);
        }
        for (int i = 0; i < pickupTotal; ++i) {
            // Containers stand at x = -6 and 6, z = 30 and 55.
            int container = addEntity(-6.0f + 12.0f * i, groundHeight, 30.0f + 25.0f * i, 12, 1.0f, -1);
            RenderState c = states[container];
            // dragId keeps the container's fuelPool slot.
            c.dragId = fuelPool.acquire(container);
            fuelPool.configure(c.dragId, c, 6, c.position, c.position, c.position, 2.0f);
            for (int k = 0; k < 4; ++k) {
                // Four parts at the container's own position, their indexes kept in indexBuffer.
                c.indexBuffer[k] = addEntity(0.0f, 0.0f, 0.0f, 12, 0.6f, container);
            }
            UnitBrain.spawn(container, 6, 0.0f, this);
        }
        for (int i = 0; i < targetTotal; ++i) {
            // Bases stand 40 apart at z = 90 from x = -40; their type-5 brain is what hitBogey
            // looks for.
            int base = addEntity(-40.0f + 40.0f * i, GameState2.targetY, 90.0f, 22, 1.5f, -1);
            UnitBrain.spawn(base, 5, 0.0f, this);
            nextLink = addEntity(0.0f, 1.2f, 0.0f, 22, 0.5f, base);
            int turret = addEntity(0.0f, 0.6f, 0.0f, 20, 0.4f, base);
            int slot = UnitBrain.spawn(turret, 17, 0.0f, this);
            // The turret brain's owner is the player entity.
            brains[slot].owner = playerIndex;
        }

        float w = GameState2.getScreenWidth();
        float h = GameState2.getScreenHeight();
        float hintX = w * 0.35f;
        float hintY = h * 0.6f;
        // Five hints at one spot, each shown 100 ticks and each delayed 100 more than the last, so
        // they appear one after another.
        emitBurst(14, 100, 0, hintX, hintY, 0.9f, 0.9f, 0.6f);
        emitBurst(4, 100, 100, hintX, hintY, 0.9f, 0.9f, 0.6f);
        emitBurst(15, 100, 200, hintX, hintY, 0.9f, 0.9f, 0.6f);
        emitBurst(17, 100, 300, hintX, hintY, 0.9f, 0.9f, 0.6f);
        emitBurst(16, 100, 400, hintX, hintY, 0.9f, 0.9f, 0.6f);

        hudY = h * 0.97f;
        fuelX = w * 0.02f;
        healthX = w * 0.02f;
        healthY = h * 0.93f;
        // Label positions 7% of the width apart at 8% of the height.
        setPos(remainingPos, w * 0.05f, h * 0.08f);
        setPos(targetsPos, w * 0.12f, h * 0.08f);
        setPos(missilesPos, w * 0.19f, h * 0.08f);
        setPos(livesPos, w * 0.26f, h * 0.08f);
        setPos(pickupsPos, w * 0.33f, h * 0.08f);
        // Controls in screen coordinates with y down: the speed slider, fire and beam buttons.
        controls.releaseAll();
        // The slider spans 25% to 85% of the height at the right edge.
        addControl(sliderKind, w * 0.92f, h * 0.25f, w * 0.97f, h * 0.85f);
        addControl(fireKind, w * 0.80f, h * 0.80f, w * 0.88f, h * 0.95f);
        addControl(beamKind, w * 0.68f, h * 0.80f, w * 0.76f, h * 0.95f);
    }

    /**
     * Leaves z as it is.
     */
    private static void setPos(Vec3 v, float x, float y) {
        v.x = x;
        v.y = y;
    }

    private void addControl(int kind, float x0, float y0, float x1, float y1) {
        // acquire(-1) leaves a control without an owner entity.
        int slot = controls.acquire(-1);
        Vec3 lower = new Vec3();
        Vec3 upper = new Vec3();
        setPos(lower, x0, y0);
        setPos(upper, x1, y1);
        controls.configure(slot, null, kind, lower, upper, lower, 0.0f);
    }

    /**
     * Takes the first free entity, places it and sets its texture slot and size; -1 when all are
     * in use.
     */
    int addEntity(float x, float y, float z, int texture, float size, int root) {
        for (int i = 0; i < unitCount; ++i) {
            if (states[i].stateFlags == 0) {
                // A fresh object, so nothing carries over from the entity that last used the
                // index.
                RenderState s = states[i] = new RenderState();
                s.stateFlags = 1;
                s.position.x = x;
                s.position.y = y;
                s.position.z = z;
                s.activeTextureId = texture;
                s.viewScale = size;
                s.viewScaleY = size;
                s.viewScaleZ = size;
                s.rootId = root;
                // -1 marks no arm parts and no container parts.
                s.maxLayers = -1;
                s.layerCount = -1;
                java.util.Arrays.fill(s.indexBuffer, -1);
                return i;
            }
        }
        return -1;
    }

    /**
     * Writes where s stands in the world: its own position, plus its root's for a part.
     */
    private Vec3 placeOf(RenderState s) {
        place.x = s.position.x;
        place.y = s.position.y;
        place.z = s.position.z;
        // Only the immediate root's position is added.
        if (s.rootId != -1) {
            Vec3 root = states[s.rootId].position;
            place.x += root.x;
            place.y += root.y;
            place.z += root.z;
        }
        return place;
    }

    /**
     * Squared, so callers compare against squared limits.
     */
    private static float distance2(Vec3 a, Vec3 b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        float dz = a.z - b.z;
        return dx * dx + dy * dy + dz * dz;
    }

    private float distanceToPlayer(RenderState s) {
        return distance2(placeOf(s), player.position);
    }

    int brainType(RenderState s) {
        // parentId holds the brain slot; the type is that brain's first action, or -1 for a free
        // entity or one with parentId -1.
        return s.stateFlags == 1 && s.parentId != -1 ? brains[s.parentId].actions[0] : -1;
    }

    /**
     * One tick while running, then the draw.
     */
    public void applyMatrix(float[] mvp) {
        // While paused the world is still drawn but does not move.
        if (state.running == 1) {
            tick();
        }
        draw(mvp);
    }

    void tick() {
        TickCounter.count++;
        // The world moves opposite the camera's flight, so the player stays at the target.
        if (GameState2.speed > 0.0f) {
            // Flight velocity counts only while speed is above 0; the accumulated nudges count
            // every tick.
            xOffset += GameState2.getVelocityX();
            yOffset += GameState2.getVelocityY();
        }
        xOffset += GameState2.getAccumX();
        yOffset += GameState2.getAccumY();
        GameState2.dampShake();
        if (playerIndex != -1) {
            // draw adds the offsets back, so the player is drawn at the target point while the
            // world moves past it; yOffset applies to z.
            player.position.x = GameState2.targetX - xOffset;
            player.position.y = GameState2.targetY;
            player.position.z = GameState2.targetZ - yOffset;
        }
        for (int i = 0; i < unitCount; ++i) {
            RenderState s = states[i];
            if (s.stateFlags != 1) {
                continue;
            }
            // Squared distance to the player, refreshed for each live entity every tick.
            s.maxDistance = distanceToPlayer(s);
            // Shots and smoke puffs move by their velocity and last timeoutMs ticks.
            if (s.mode == 1) {
                s.position.x += s.velocity.x;
                s.position.y += s.velocity.y;
                s.position.z += s.velocity.z;
                // Decrement first, so timeoutMs 3 gives three moves and removal on the third tick.
                if (--s.timeoutMs <= 0) {
                    detach(0, s);
                }
            }
        }
        // Brains run after the moves, for all 64 slots.
        for (int slot = 0; slot < maxUnits; ++slot) {
            UnitBrain.update(slot, this);
        }
        tickFuel();
        for (int i = 0; i < unitCount; ++i) {
            RenderState s = states[i];
            int type = brainType(s);
            // A missile checks the bases for a hit.
            if (type == 13) {
                hitBogey(s);
            } else if (type == 12 && s.position.y > 30.0f) {
                // A beamed-up miner that has risen out of sight is picked up.
                detach(0, s);
                hits++;
            }
        }
        // The outcome is settled only while the mission is still 0, so 2, 3 and 4 hold until
        // onTouchStart; with targetTotal 0 the target check always passes.
        if (missionState == 0) {
            if (hits >= quota && targetsHit >= targetTotal && pickupCount >= pickupTotal) {
                missionState = 3;
                GameScreen.playEffect(15);
            } else if (fuel <= 0.0f) {
                missionState = 4;
            }
        }
    }

    /**
     * A missile within 3 units of a base (9 squared) removes both; the return limits it to one
     * base per tick.
     */
    private void hitBogey(RenderState missile) {
        for (int i = 0; i < unitCount; ++i) {
            RenderState s = states[i];
            if (brainType(s) != 5) {
                continue;
            }
            if (distance2(s.position, missile.position) < 9.0f) {
                detach(0, s);
                detach(0, missile);
                targetsHit++;
                GameState2.level++;
                GameScreen.playEffect(3);
                return;
            }
        }
    }

    private void tickFuel() {
        int slot = fuelPool.selectedSlot;
        // Read before tick so the change of activeFlag from 1 to 0, the end of the countdown, can
        // be seen.
        int wasActive = fuelPool.activeFlag;
        fuelPool.tick();
        if (slot != -1 && wasActive == 1 && fuelPool.activeFlag == 0) {
            // The countdown ended: the container is picked up and its brain clears it.
            pickupCount++;
            fuel = 100.0f;
            fuelWarning = 0;
            GameScreen.playEffect(17);
            fuelPool.setValue(slot, 0);
            fuelPool.selectedSlot = -1;
        } else if (slot == -1 && playerIndex != -1) {
            // Selects the first live container within 10 units of the player in x and z (100
            // squared) and starts a 30-tick countdown at it.
            for (int i = 0; i < 25; ++i) {
                RenderState c = fuelPool.owners[i];
                if (fuelPool.isInUse(i) == 1 && c != null && c.stateFlags == 1) {
                    float dx = c.position.x - player.position.x;
                    float dz = c.position.z - player.position.z;
                    if (dx * dx + dz * dz < 100.0f) {
                        fuelPool.selectedSlot = i;
                        fuelPool.startCountdown(30, c.position);
                        break;
                    }
                }
            }
        }
        if (GameState2.speed > 0.0f && fuel > 0.0f) {
            // At speed 23 this takes 0.023 a tick, so a full tank lasts about 4348 ticks.
            fuel -= GameState2.speed * 0.001f;
            float x = GameState2.getScreenWidth() * 0.4f;
            float y = GameState2.getScreenHeight() * 0.3f;
            // The fuel > 0 test above means this runs once, and it stops the craft.
            if (fuel <= 0.0f) {
                fuel = 0.0f;
                fuelWarning = 2;
                GameState2.speed = 0.0f;
                emitBurst(20, 120, 0, x, y, 1.0f, 0.3f, 0.2f);
            } else if (fuel < 25.0f && fuelWarning == 0) {
                fuelWarning = 1;
                emitBurst(19, 90, 0, x, y, 1.0f, 0.8f, 0.2f);
                GameScreen.playEffect(12);
            }
        }
    }

    /**
     * Posts a HUD message of the given type, shown for duration drawHud calls after delay.
     */
    void emitBurst(int type, int duration, int delay, float x, float y, float r, float g, float b) {
        int m = 0;
        // First finished entry below messageCount; with three entries where entry 1 is finished, m
        // becomes 1.
        while (m < messageCount && (messageTicks[m] > 0 || messageDurations[m] > 0)) {
            ++m;
        }
        // No room: the message is dropped.
        if (m == messageCapacity) {
            return;
        }
        if (m == messageCount) {
            ++messageCount;
        }
        messageTypes[m] = type;
        messageDurations[m] = duration;
        messageTicks[m] = delay;
        setPos(messagePositions[m], x, y);
        messageColors[m].x = r;
        messageColors[m].y = g;
        messageColors[m].z = b;
    }

    // Members UnitBrain calls.

    /**
     * Moves me toward (x, z) by at most step; returns the squared x/z distance left.
     */
    float distanceTo(RenderState me, float step, float x, float y, float z) {
        float dx = x - me.position.x;
        float dz = z - me.position.z;
        float d = (float) Math.sqrt(dx * dx + dz * dz);
        // Within one step it snaps to the point and returns 0.
        if (d <= step) {
            me.position.x = x;
            me.position.z = z;
            return 0.0f;
        }
        me.position.x += dx / d * step;
        me.position.z += dz / d * step;
        d -= step;
        return d * d;
    }

    /**
     * Samples the segment from to to into points[0..3]; 1 when a sample is inside a building.
     */
    int findCollision(Vec3[] points, Vec3 from, Vec3 to) {
        int hit = 0;
        for (int k = 0; k < 4; ++k) {
            Vec3 p = points[k];
            float t = k / 3.0f;
            p.x = from.x + (to.x - from.x) * t;
            p.y = from.y + (to.y - from.y) * t;
            p.z = from.z + (to.z - from.z) * t;
            for (int i = 0; i < objects.length; ++i) {
                Prop o = objects[i];
                float half = o.depth * 0.5f;
                if (i != groundIndex && Math.abs(p.x - o.position.x) <= half && Math.abs(p.z - o.position.z) <= half
                        && p.y >= o.position.y && p.y <= o.position.y + o.height) {
                    hit = 1;
                }
            }
        }
        return hit;
    }

    /**
     * The nearest entity in use farther than minDistance from (x, y, z), or -1.
     */
    int nearestUnit(float x, float y, float z, float minDistance) {
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < unitCount; ++i) {
            if (states[i].stateFlags != 1) {
                continue;
            }
            Vec3 p = placeOf(states[i]);
            float d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y) + (p.z - z) * (p.z - z);
            if (d > minDistance * minDistance && d < best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    /**
     * Moves unit toward aimTarget by at most aimX in x and aimZ in z.
     */
    void steerTo(RenderState unit, Vec3 aimTarget, int mode, Vec3[] points) {
        if (aimTarget == null) {
            return;
        }
        Vec3 p = placeOf(unit);
        unit.position.x += Math.max(-aimX, Math.min(aimX, aimTarget.x - p.x));
        unit.position.z += Math.max(-aimZ, Math.min(aimZ, aimTarget.z - p.z));
    }

    float getWeight(int slot) {
        return fuelPool.getValue(slot);
    }

    int countOf(int slot) {
        return fuelPool.isInUse(slot);
    }

    /**
     * Frees a fuel container's slot and removes the container.
     */
    void clearSlot(int slot) {
        RenderState owner = fuelPool.owners[slot];
        fuelPool.setValue(slot, 0);
        if (owner != null && owner.stateFlags == 1) {
            detach(0, owner);
        }
    }

    /**
     * 1 while there is a player, with me.maxDistance brought up to date.
     */
    int checkHit(RenderState me) {
        // Without a player it returns 0 and leaves maxDistance as it was.
        if (playerIndex == -1) {
            return 0;
        }
        me.maxDistance = distanceToPlayer(me);
        return 1;
    }

    /**
     * Removes an entity with its parts and frees its brain slot.
     */
    void detach(int mode, RenderState me) {
        // Cleared first, so the scan below and the recursion skip entities already removed.
        me.stateFlags = 0;
        // freeUnit ignores -1.
        freeUnit(me.parentId);
        me.parentId = -1;
        // Finds me's index by identity; an object no longer in states matches nothing, so its
        // parts stay.
        for (int i = 0; i < unitCount; ++i) {
            if (states[i] == me) {
                for (int k = 0; k < unitCount; ++k) {
                    if (states[k].stateFlags == 1 && states[k].rootId == i) {
                        detach(mode, states[k]);
                    }
                }
            }
        }
    }

    void freeUnit(int slot) {
        // Out-of-range slots, such as -1, are ignored.
        if (slot >= 0 && slot < maxUnits) {
            slotOwner[slot] = -1;
        }
    }

    void pulse() {
        GameState2.shake = 1.0f;
        GameScreen.playEffect(3);
    }

    /**
     * The player's hull is gone.
     */
    void explode() {
        emitBurst(3, 150, 0, GameState2.getScreenWidth() * 0.4f, GameState2.getScreenHeight() * 0.3f, 1.0f, 0.3f, 0.2f);
        GameScreen.playEffect(4);
        lifeUsed++;
        if (playerIndex != -1) {
            // The player's parts go with it; the player field still refers to it.
            detach(0, states[playerIndex]);
        }
        playerIndex = -1;
        // tick settles outcomes only while missionState is 0, so this ending stays.
        missionState = 2;
    }

    /**
     * A smoke puff that lasts timeoutMs ticks.
     */
    void emitAt(float x, float y, float z) {
        // mode 1 makes tick move the puff by its velocity and count down its timeoutMs.
        int puff = addEntity(x, y, z, 18, 0.3f, -1);
        if (puff != -1) {
            states[puff].mode = 1;
        }
    }

    /**
     * A shot moving along (dx, dy, dz), checked against the player by a type-8 brain.
     */
    void fireShot(int kind, float x, float y, float z, float dx, float dz, float dy) {
        // The last two parameters are the z and then the y direction; (15, 0, 0) gives a velocity
        // of 1 in x.
        int shot = addEntity(x, y, z, 20, 0.3f, -1);
        if (shot == -1) {
            return;
        }
        RenderState s = states[shot];
        s.mode = 1;
        s.velocity.x = dx * shotSpeed;
        s.velocity.y = dy * shotSpeed;
        s.velocity.z = dz * shotSpeed;
        UnitBrain.spawn(shot, 8, 0.0f, this);
    }

    void clearTarget() {
        aimTarget = null;
    }

    // Input from GameScreen.

    /**
     * The first touch closes the mission panel and starts play; after a mission ends the next
     * touch starts the next mission, or the same one again.
     */
    public void onTouchStart() {
        // Touches while playing do nothing here.
        if (missionPanel.visible == 1) {
            missionPanel.visible = 0;
            state.running = 1;
            state.mode = 1;
        } else if (missionState >= 2) {
            // Only a completed mission moves on; a loss or empty tank repeats the same mission.
            if (missionState == 3) {
                missionIndex++;
            }
            startScreen();
        }
    }

    /**
     * Screen coordinates, y down: the kind of the control hit, or -1 for open sky.
     */
    public int touchAt(float x, float y, int index) {
        // The first control hit wins; the slider returns its kind and does nothing else here.
        for (int slot = 0; slot < 25; ++slot) {
            if (controls.isInUse(slot) == 1 && controls.hitTest(slot, x, y) == 1) {
                int kind = controls.kinds[slot];
                if (kind == fireKind) {
                    pressF();
                } else if (kind == beamKind) {
                    pressB();
                }
                return kind;
            }
        }
        return -1;
    }

    public int probeDrag(float x, float y, int index) {
        // Only slot 0, the slider, is tested.
        return controls.hitTest(0, x, y) == 1 ? sliderKind : -1;
    }

    /**
     * Sets the speed from y along the slider, 23 at its top and 0 at its bottom, and holds it.
     */
    public void applyDrag(float y) {
        float top = controls.lowerBounds[0].y;
        float bottom = controls.upperBounds[0].y;
        // With the slider from y 120 to 408, y = 264 gives 23 × 144 / 288 = 11.5.
        GameState2.speed = 23.0f * (bottom - y) / (bottom - top);
        GameState2.shieldTimer = 1;
    }

    public void pressA() {
        GameState2.boostForward(11);
    }

    public void pressD() {
        GameState2.boostBackward(11);
    }

    public void pressW() {
        GameScreen.fire();
    }

    public void pressX() {
        GameScreen.resetState();
    }

    /**
     * Fires a missile from the player the way it flies: heading points from the target back to
     * the camera.
     */
    public void pressF() {
        if (playerIndex == -1) {
            return;
        }
        int missile = addEntity(player.position.x, player.position.y, player.position.z, 20, 0.4f, -1);
        // The missile heads along heading + π; missilesFired counts only missiles that got a
        // brain.
        if (missile != -1 && UnitBrain.spawn(missile, 13, GameState2.heading + MathUtils.PI, this) != -1) {
            missilesFired++;
            GameScreen.playEffect(16);
        }
    }

    /**
     * Beams up the first miner that is ready for pickup.
     */
    public void pressB() {
        for (int i = 0; i < unitCount; ++i) {
            RenderState s = states[i];
            // The first type-14 miner with scrollY 2 is taken.
            if (brainType(s) == 14 && s.scrollY == 2) {
                // The miner's type-14 slot is freed before its type-12 brain is spawned.
                freeUnit(s.parentId);
                UnitBrain.spawn(i, 12, 0.0f, this);
                GameScreen.playEffect(11);
                return;
            }
        }
    }

    public void pressP() {
        state.running = 1 - state.running;
        // mode follows running.
        state.mode = state.running;
    }

    public void pressT() {
        timingMode = 1 - timingMode;
    }

    public void pressK() {
        GameScreen2.renderer.showDebug = 1 - GameScreen2.renderer.showDebug;
    }

    public void pressL() {
        GameState2.advanceFrame();
    }

    /**
     * Draws the segment with the colour program: a wide pass in the glow colour under a thin pass
     * in the line colour. -1 when there is no program yet.
     */
    int drawLine(RenderState canvas, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float b, float glowR, float glowG, float glowB) {
        Renderer renderer = GameState2.renderer;
        if (renderer == null || renderer.colorProgram == 0) {
            return -1;
        }
        // canvas.vertexBuffer is used as staging for the two points.
        float[] v = canvas.vertexBuffer;
        v[0] = x1;
        v[1] = y1;
        v[2] = z1;
        v[3] = x2;
        v[4] = y2;
        v[5] = z2;
        line.clear();
        // flip leaves position 0 and limit 6 for the attribute pointer.
        line.put(v, 0, 6).flip();
        gl.glUseProgram(renderer.colorProgram);
        // canvas.matrixBuffer is the MVP.
        gl.glUniformMatrix4fv(renderer.colorMvp, 1, false, canvas.matrixBuffer, 0);
        gl.glBindBuffer(GL20.GL_ARRAY_BUFFER, 0);
        gl.glVertexAttribPointer(renderer.colorPosition, 3, GL20.GL_FLOAT, false, 12, line);
        gl.glEnableVertexAttribArray(renderer.colorPosition);
        // Wide glow pass first, then the thin line on top; width is set back to 1.
        gl.glLineWidth(5.0f);
        // The colour attribute array is not enabled, so this constant colour is used for both
        // vertices.
        gl.glVertexAttrib4f(renderer.colorColor, glowR, glowG, glowB, 1.0f);
        gl.glDrawArrays(GL20.GL_LINES, 0, 2);
        gl.glLineWidth(1.0f);
        gl.glVertexAttrib4f(renderer.colorColor, r, g, b, 1.0f);
        gl.glDrawArrays(GL20.GL_LINES, 0, 2);
        gl.glDisableVertexAttribArray(renderer.colorPosition);
        return 1;
    }

    // The draw.

    private void drawBox(int slot, Matrix4 m, FloatBuffer vertices, int count, Vec3 tint) {
        // Adds to the frame totals: a 36-vertex box adds 108, 72 and 36.
        GameState2.renderer.drawTextured(slot, m.val, vertices, count, tint.x * ambient.x, tint.y * ambient.y, tint.z * ambient.z, 1.0f);
        vertCount += count * 3;
        texCount += count * 2;
        indexCount += count;
    }

    private void drawRect(int slot, float x, float y, float w, float h, float r, float g, float b) {
        GameState2.renderer.drawRect(screen, slot, x, y, w, h, r, g, b);
    }

    void draw(float[] mvp) {
        FloatBuffer quad = GameState2.renderer.quad;
        vertCount = 0;
        texCount = 0;
        indexCount = 0;
        // The model alone, not mvp, maps the unit quad to -1..1, so the sky fills the view; it is
        // drawn before depth testing is on.
        model.idt().translate(-1.0f, -1.0f, 0.0f).scale(2.0f, 2.0f, 1.0f);
        drawBox(4, model, quad, 6, sky.tint);
        gl.glEnable(GL20.GL_DEPTH_TEST);
        for (int i = 0; i < objects.length; ++i) {
            Prop o = objects[i];
            if (i == groundIndex) {
                // The unit quad scaled to 4000 and turned 90° about x to lie flat, spanning 2000
                // either side of the origin moved by the offsets.
                model.set(mvp).translate(xOffset - 2000.0f, groundHeight, yOffset - 2000.0f).rotate(Vector3.X, 90.0f).scale(4000.0f, 4000.0f, 1.0f);
                drawBox(9, model, quad, 6, o.tint);
                // The ground's own figures: 6 vertices give 18, 12 and 6.
                maxVerts = 18;
                maxTexs = 12;
                maxIndices = 6;
                continue;
            }
            // Buildings move with the offsets, turn about y then z and take depth, height, depth
            // as their size.
            model.set(mvp).translate(o.position.x + xOffset, o.position.y, o.position.z + yOffset)
                    .rotate(Vector3.Y, o.yAngle).rotate(Vector3.Z, o.zAngle).scale(o.depth, o.height, o.depth);
            drawBox(6, model, box, 36, o.tint);
        }
        for (int i = 0; i < unitCount; ++i) {
            RenderState s = states[i];
            if (s.stateFlags != 1) {
                continue;
            }
            Vec3 p = placeOf(s);
            // Entities use yaw about y and accelX as roll about z, both in degrees.
            model.set(mvp).translate(p.x + xOffset, p.y, p.z + yOffset).rotate(Vector3.Y, s.yaw)
                    .rotate(Vector3.Z, s.accelX).scale(s.viewScale, s.viewScaleY, s.viewScaleZ);
            drawBox(s.activeTextureId, model, box, 36, white);
        }
        // Screen-space drawing ignores depth.
        gl.glDisable(GL20.GL_DEPTH_TEST);
        savedVertCount = Math.max(savedVertCount, vertCount);
        savedTexCount = Math.max(savedTexCount, texCount);
        savedIndexCount = Math.max(savedIndexCount, indexCount);

        // Screen space: the speed slider, the buttons and the meters beside the HUD's labels.
        float w = GameState2.getScreenWidth();
        float h = GameState2.getScreenHeight();
        // Origin at the bottom left with y up, so each control's y-down bounds are flipped by h -
        // high.y; a slider from 120 to 408 at h = 480 is drawn from y 72, 288 high.
        screen.setToOrtho2D(0.0f, 0.0f, w, h);
        Vec3 low = controls.lowerBounds[0];
        Vec3 high = controls.upperBounds[0];
        drawRect(12, low.x, h - high.y, high.x - low.x, high.y - low.y, 0.3f, 0.3f, 0.4f);
        // Speed 0 puts the knob at the bottom and 23 at the top; at 11.5 it is half the slider's
        // height up.
        float knob = (high.y - low.y) * GameState2.speed / 23.0f;
        drawRect(12, low.x, h - high.y + knob, high.x - low.x, h * 0.02f, 0.9f, 0.9f, 1.0f);
        low = controls.lowerBounds[1];
        high = controls.upperBounds[1];
        drawRect(20, low.x, h - high.y, high.x - low.x, high.y - low.y, 0.9f, 0.3f, 0.2f);
        low = controls.lowerBounds[2];
        high = controls.upperBounds[2];
        drawRect(21, low.x, h - high.y, high.x - low.x, high.y - low.y, 0.3f, 0.6f, 0.9f);
        float meterX = w * 0.07f;
        float meterHeight = GameScreen2.smallFontSize * 0.8f;
        // A full tank is 15% of the width; fuel 50 at width 800 gives 60 pixels, with the meter's
        // top at hudY.
        drawRect(12, fuelX + meterX, hudY - meterHeight, w * 0.15f * fuel / 100.0f, meterHeight, 0.9f, 0.7f, 0.2f);
        // Clamped at 0 so the meter width never goes negative.
        float health = Math.max(0.0f, player.opacity);
        drawRect(12, healthX + meterX, healthY - meterHeight, w * 0.15f * health / 100.0f, meterHeight, 0.3f, 0.9f, 0.3f);
    }
}
