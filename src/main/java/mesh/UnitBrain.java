/*
 * Drives per-slot unit behaviour for the world's units. spawn claims the first free slot in
 * World.slotOwner, binds it to an existing render state, stores a type id in actions[0] and sets
 * that type's starting fields. update is then called per slot: it looks up the owning render state
 * and runs the type's branch, which moves positions, turns yaw, fires shots, emits particles or
 * detaches objects. Slot-indexed state is split between this brain and World's static arrays
 * (offsetX, offsetZ, counters, slotOwner, states), so both must be indexed by the same slot. A
 * slot must be spawned before update does any work for it.
 */
package mesh;

import com.badlogic.gdx.math.MathUtils;

public class UnitBrain {
   /**
    * Allocated with BernsteinMatrices.sampleCount entries; the entries themselves are not created
    * here.
    */
   Vec3[] points;
   Vec3 scale;
   /**
    * Rest position for type 18; each update places the unit at home plus the decaying World
    * offsets.
    */
   Vec3 home = new Vec3();
   /**
    * Only actions[0] is read in this class; it holds the type id that selects the branch in spawn
    * and update.
    */
   int[] actions;
   /**
    * turnToward overwrites this with a bearing in radians, while the heading it is compared
    * against is in degrees.
    */
   float heading;
   float targetX;
   float targetZ;
   /**
    * Type 5 uses 1 for travelling toward (targetX, targetZ) and 2 for firing at intervals of
    * timer.
    */
   int phase;
   int timer;
   int dropped;
   /**
    * Type 5 counts these updates down before it checks phase again; a reset after a burst sets it
    * to 30.
    */
   int cooldown;
   /**
    * Type 5 shots left in a burst, decremented after each shot: 0 or 1 gives one shot and 2 gives
    * two.
    */
   int attackType;
   /**
    * State index whose yaw mirrors this unit's yaw in type 17, or -1 for none.
    */
   int linkedUnit;
   /**
    * Type 13 particle countdown; it alternates between 1 and 0, so particles are emitted on every
    * second update.
    */
   int throttle;
   float heightOffset;
   int hitCount = 0;
   /**
    * Type 14 target state: -1 means search for a target, -2 means four hits are done, and any
    * other value indexes World.targets.
    */
   int targetIndex = 0;
   /**
    * Type 17 compares this with world.playerIndex to choose between the player-tracking loop and
    * the free-turning loop; spawn sets it to -1.
    */
   int owner;
   int stepCount;
   /**
    * 0 turns yaw by +0.4 per update and 1 turns it by -0.4 during the type 17 sweep window.
    */
   int turnDirection;
   int lastTarget = -1;
   /**
    * Distance of the probe point that type 5 tests along its yaw when it is not aiming at the
    * player.
    */
   static float orbitRadius = 30.0F;
   /**
    * Fraction of the wrapped yaw error that turnToward returns, so each call closes only part of
    * the gap.
    */
   private static float turnScale = 0.2F;

   public UnitBrain() {
      this.points = new Vec3[BernsteinMatrices.sampleCount];
      this.scale = new Vec3();
      this.actions = new int[5];
   }

   /**
    * Computes the bearing from me to (tx, tz) with atan2(dx, dz), measured from +z toward +x, and
    * converts it to degrees. It subtracts heading, wraps the error once into [-180, 180] and
    * scales it by turnScale. For example, from the origin to (10, 0, 0) the bearing is 90°; with
    * heading 350 the error is -260, which wraps to 100, so the method returns 20. ty is not used.
    */
   static float turnToward(RenderState me, UnitBrain brain, float tx, float ty, float tz, float heading) {
      Vec3 pos = me.position;
      float desired = (float)Math.atan2((double)(tx - pos.x), (double)(tz - pos.z));
      brain.heading = desired;
      float err = desired * 180.0F / MathUtils.PI + 0.0F - heading;
      // A single wrap is only enough when heading lies within (-360, 360), which is why type 17
      // wraps yaw before calling this method.
      if (err > 180.0F) {
         err -= 360.0F;
      } else if (err < -180.0F) {
         err += 360.0F;
      }

      return err * turnScale;
   }

   /**
    * Returns the claimed slot, or -1 when aheadIdx is out of range or every slot is taken. Fields
    * that a type's case does not set keep their values from the slot's previous use.
    */
   public static int spawn(int aheadIdx, int typeId, float heading, World world) {
      int slot = -1;
      if (aheadIdx >= 0 && aheadIdx < World.unitCount) {
         RenderState ahead = World.states[aheadIdx];
         int i = 0;

         while(true) {
            // With no free slot, the source state's parent link is cleared and the screen is
            // switched to mode 90.
            if (i >= World.maxUnits) {
               ahead.parentId = -1;
               GameScreen.setMode(90);
               break;
            }

            // Slots are scanned linearly, so the lowest free index is taken, and slotOwner records
            // which render state the slot drives.
            if (World.slotOwner[i] == -1) {
               slot = i;
               UnitBrain b = World.brains[i];
               b.linkedUnit = -1;
               ahead.parentId = i;
               World.slotOwner[i] = aheadIdx;
               b.actions[0] = typeId;
               b.owner = -1;
               switch(b.actions[0]) {
               case 2:
                  // Each offset becomes (draw - 50) / 100, a per-update drift of at most ±0.5; for
                  // example, a draw of 80 gives 0.3.
                  World.offsetX[i] = (float)GameScreen.randomRange(0, 100);
                  World.offsetX[i] -= 50.0F;
                  World.offsetX[i] /= 100.0F;
                  World.offsetZ[i] = (float)GameScreen.randomRange(0, 100);
                  World.offsetZ[i] -= 50.0F;
                  World.offsetZ[i] /= 100.0F;
                  break;
               case 5:
                  b.phase = 1;
                  b.stepCount = 0;
                  b.heading = 0.0F;
                  b.cooldown = 0;
                  b.scale.x = 0.1F;
                  b.scale.y = 1.1F;
                  b.scale.z = 0.1F;
                  b.timer = 0;
                  // The first destination is within ±25 of the spawning state on x and z.
                  b.targetX = ahead.position.x + (float)GameScreen.randomRange(0, 50) - 25.0F;
                  b.targetZ = ahead.position.z + (float)GameScreen.randomRange(0, 50) - 25.0F;
                  break;
               case 13:
                  b.throttle = 0;
                  b.heightOffset = 0.0F;
                  b.heading = heading;
                  // The jitter terms (draw - 25) * 0.001 lie between -0.025 and -0.005 for draws
                  // from 0 to 20; for example, a draw of 10 gives -0.015. The main velocity is
                  // 0.17 along (cos heading, sin heading), which treats heading as radians.
                  float x = (float)GameScreen.randomRange(0, 20);
                  float half = 50 * 0.5F;
                  float z = (float)GameScreen.randomRange(0, 20) - half;
                  float dirX = (float)((double)(x - half) * 0.001D) + (float)(Math.cos((double)heading) * 1.0D) * 0.17F;
                  float dirZ = (float)((double)z * 0.001D) + (float)(Math.sin((double)heading) * 1.0D) * 0.17F;
                  // The horizontal velocity is scaled by the game time scale, while the vertical
                  // velocity starts at the world ground height.
                  ahead.velocity.x = dirX * GameState2.timeScale;
                  ahead.velocity.y = World.groundHeight * 1.0F;
                  ahead.velocity.z = dirZ * GameState2.timeScale;
                  break;
               case 14:
                  b.targetIndex = -1;
                  b.hitCount = 0;
                  ahead.scrollY = 1;
                  break;
               case 17:
                  b.linkedUnit = world.nextLink;
                  break;
               case 18:
                  // A counter of 10 gives type 18 ten updates before it snaps home and frees
                  // itself.
                  World.counters[i] = 10;
                  b.home.x = ahead.position.x;
                  b.home.z = ahead.position.z;
               }
               break;
            }

            ++i;
         }
      }

      return slot;
   }

   /**
    * Returns -1 for an out-of-range slot and 1 otherwise, including for a free slot, where nothing
    * is done. The listed case labels and unknown types do nothing.
    */
   public static int update(int unitSlot, World world) {
      if (unitSlot >= 0 && unitSlot < World.maxUnits) {
         int s = World.slotOwner[unitSlot];
         if (s == -1) {
            return 1;
         } else {
            RenderState me = World.states[s];
            UnitBrain b = World.brains[unitSlot];
            switch(b.actions[0]) {
            case 1:
            case 3:
            case 4:
            case 7:
            case 9:
            case 10:
            case 11:
            case 15:
            case 16:
            default:
               break;
            case 2:
               // Types 2 and 6 act only while world.state.mode is 1.
               if (world.state.mode == 1) {
                  if (--World.counters[unitSlot] <= 0) {
                     // The counter is refilled with a random value above 60 but is not read
                     // anywhere else in this branch.
                     World.counters[unitSlot] = GameScreen.randomRange(1, 60) + 60;
                  }

                  Vec3 pos = me.position;
                  pos.x += World.offsetX[unitSlot];
                  // Leaving x in [-300, 300] or z in [-100, 300] reverses that axis's drift. The
                  // position is not clamped, so the next update moves it back.
                  if (pos.x > 300.0F || pos.x < -300.0F) {
                     World.offsetX[unitSlot] = -World.offsetX[unitSlot];
                  }

                  pos.z += World.offsetZ[unitSlot];
                  if (pos.z > 300.0F || pos.z < -100.0F) {
                     World.offsetZ[unitSlot] = -World.offsetZ[unitSlot];
                  }
               }
               break;
            case 5:
               if (b.cooldown > 0) {
                  b.cooldown--;
               } else {
                  if (b.phase == 1) {
                     // Phase 1 does not move the unit itself; it waits until distanceTo the target
                     // drops below 36 before it starts firing.
                     if (!(world.distanceTo(me, 1.0F, b.targetX, 0.0F, b.targetZ) < 36.0F)) {
                        return 1;
                     }

                     b.phase = 2;
                     b.stepCount = 0;
                     // The draw gives burst sizes: 1 selects two shots, 2 selects one shot, and
                     // any other value selects one shot.
                     int r = GameScreen.randomRange(0, 20);
                     if (r == 1) {
                        b.attackType = 2;
                     } else if (r == 2) {
                        b.attackType = 1;
                     } else {
                        b.attackType = 0;
                     }
                  } else {
                     // timer is decremented once per update, and the branch continues only on the
                     // update where it reaches exactly 0, so shots are 10 updates apart.
                     if (b.timer <= 0 || --b.timer != 0) {
                        return 1;
                     }

                     boolean mode;
                     // The player is aimed at only when one exists and maxDistance is below 40000.
                     // Otherwise a probe point orbitRadius ahead along yaw in degrees is
                     // checked.
                     if (world.playerIndex != -1 && me.maxDistance < 40000.0F) {
                        mode = true;
                     } else {
                        mode = false;
                     }

                     boolean seen = false;
                     if (!mode) {
                        float ang = me.yaw * MathUtils.PI / 180.0F;
                        double radius = (double)orbitRadius;
                        world.tmpPoints[4].x = me.position.x + (float)(radius * Math.sin((double)ang));
                        // tmpPoints[4] is scratch space holding the end point of the line-of-sight
                        // test from the unit's position.
                        world.tmpPoints[4].y = -1.0F;
                        world.tmpPoints[4].z = me.position.z + (float)(radius * Math.cos((double)ang));
                        seen = world.findCollision(world.tmpPoints, me.position, world.tmpPoints[4]) == 1;
                     }

                     if (mode) {
                        world.tmpPoints[4].x = world.player.position.x;
                        world.tmpPoints[4].y = world.player.position.y;
                        world.tmpPoints[4].z = world.player.position.z;
                        seen = world.findCollision(world.tmpPoints, me.position, world.tmpPoints[4]) == 1;
                     }

                     // Only a draw of 2 keeps a positive sight result, so most intervals do not
                     // steer anything.
                     int r = GameScreen.randomRange(0, 6);
                     if (r != 2) {
                        seen = false;
                     }

                     // The current scale is published as the world aim vector before the steer
                     // call that may use it.
                     world.aimX = b.scale.x;
                     world.aimY = b.scale.y;
                     world.aimZ = b.scale.z;
                     if (seen) {
                        int idx = world.nearestUnit(me.position.x, me.position.y, me.position.z, 0.1F);
                        if (idx != -1) {
                           world.steerTo(World.states[idx], world.aimTarget, 0, world.tmpPoints);
                        }
                     }

                     if (--b.attackType <= 0) {
                        b.cooldown = 30;
                        b.phase = 1;
                        // Each new burst gets fresh scale components in [0.1, 0.6) and a new
                        // destination within ±200 on x and ±250 on z of the current position.
                        b.scale.x = (float)GameScreen.randomRange(0, 50) * 0.01F + 0.1F;
                        b.scale.y = (float)GameScreen.randomRange(0, 50) * 0.01F + 0.1F;
                        b.scale.z = (float)GameScreen.randomRange(0, 50) * 0.01F + 0.1F;
                        world.tmpTarget.x = me.position.x + (float)GameScreen.randomRange(0, 400) - 200.0F;
                        world.tmpTarget.z = me.position.z + (float)GameScreen.randomRange(0, 500) - 250.0F;
                        b.targetX = world.tmpTarget.x;
                        b.targetZ = world.tmpTarget.z;
                        return 1;
                     }
                  }

                  // Reached after entering phase 2 or after a shot that leaves attackType above 0;
                  // it restarts the 10-update interval.
                  b.timer = 10;
               }
               break;
            case 6:
               if (world.state.mode == 1) {
                  // An empty drag slot is cleared, but its weight has already been read and is
                  // still used below.
                  float power = world.getWeight(me.dragId);
                  int ca = world.countOf(me.dragId);
                  if (ca == 0) {
                     world.clearSlot(me.dragId);
                  }

                  // For example, a power of 1 gives a vertical view scale of 0.6.
                  me.viewScaleY = power * 0.5F + 0.1F;
                  int[] slots = me.indexBuffer;
                  float offY = 0.0F;
                  // indexBuffer holds up to four stacked states, with -1 marking an empty entry.
                  // Entry 0 sits at y = 7 and raises the base for the others. Entry 2 is stretched
                  // by power and lifts entry 3 by power * 3.5; with power 2 and entry 0 present,
                  // entries 1 and 2 sit at 7 and entry 3 sits at 14.
                  if (slots[0] != -1) {
                     offY = 7.0F;
                     World.states[slots[0]].position.y = 7.0F;
                  }

                  if (slots[1] != -1) {
                     World.states[slots[1]].position.y = offY;
                  }

                  if (slots[2] != -1) {
                     float ny = 1.0F * power;
                     World.states[slots[2]].position.y = offY;
                     World.states[slots[2]].viewScaleY = ny;
                     offY += ny * 7.0F * 0.5F;
                     World.states[slots[2]].viewScale = 0.2F;
                     World.states[slots[2]].viewScaleZ = 0.2F;
                  }

                  if (slots[3] != -1) {
                     World.states[slots[3]].position.y = offY;
                     World.states[slots[3]].viewScaleY = 1.0F;
                     World.states[slots[3]].viewScale = 1.0F;
                     World.states[slots[3]].viewScaleZ = 1.0F;
                  }
               }
               break;
            case 8:
               // A hit needs both the collision check and maxDistance below 2.25; the unit
               // detaches itself before any damage is applied.
               if (world.checkHit(me) == 1 && me.maxDistance < 2.25F) {
                  world.detach(0, me);
                  if (world.boostFlag == 1) {
                     world.pulse();
                     if (world.playerIndex != -1) {
                        // Each hit removes 19 from the player's opacity, the remainder also sets
                        // the shake level, and at zero or below the world explodes.
                        float left = world.player.opacity - 19.0F;
                        world.player.opacity = left;
                        world.shakeLevel = left;
                        if (left <= 0.0F) {
                           world.explode();
                        }
                     }
                  }
               }
               break;
            case 12:
               // Rises 0.07 per update with no limit in this branch.
               me.position.y += 0.07F;
               break;
            case 13:
               me.position.x += me.velocity.x;
               // Half of the world gravity is applied to the vertical velocity before y is moved,
               // so each step already uses the updated speed.
               me.velocity.y -= world.gravity * 0.5F;
               me.position.y += me.velocity.y;
               // Below -2.8 the unit is detached, and z is not advanced on that update.
               if (me.position.y < -2.8F) {
                  world.detach(0, me);
               } else {
                  me.position.z += me.velocity.z;
                  if (b.throttle-- <= 0) {
                     b.throttle = 1;
                     // Each jitter component is (draw - 5) * 0.005, so it stays within ±0.025 of
                     // the position; heightOffset is then added to z.
                     float rx = (float)GameScreen.randomRange(0, 10);
                     float ry = (float)GameScreen.randomRange(0, 10);
                     float rz = (float)GameScreen.randomRange(0, 10);
                     float delta = 0.005F;
                     float half = 10 * 0.5F;
                     rx = (rx - half) * delta;
                     float ny = (ry - half) * delta;
                     float nz = (rz - half) * delta;
                     float x = me.position.x + rx;
                     float sy = me.position.y + ny;
                     float z = me.position.z + nz;
                     z += b.heightOffset;
                     world.emitAt(x, sy, z);
                  }
               }
               break;
            case 14:
               if (b.targetIndex == -2) {
                  // After four hits, the two layer states oscillate: maxLayers moves between about
                  // 75 and 95 (only while its hitCount is 70), and layerCount moves between -95
                  // and -75. offsetY is the per-update step, flipped and nudged by 1 at each
                  // bound.
                  if (me.maxLayers != -1) {
                     RenderState layer = World.states[me.maxLayers];
                     if (layer.hitCount == 70) {
                        layer.accelX += layer.offsetY;
                        if (layer.accelX < 75.0F) {
                           layer.offsetY = 1.0F;
                           layer.accelX += 1.0F;
                        }

                        if (layer.accelX > 95.0F) {
                           layer.offsetY = -1.0F;
                           layer.accelX += -1.0F;
                        }
                     }
                  }

                  if (me.layerCount != -1) {
                     RenderState layer = World.states[me.layerCount];
                     layer.accelX += layer.offsetY;
                     if (layer.accelX < -95.0F) {
                        layer.offsetY = 1.0F;
                        layer.accelX += 1.0F;
                     }

                     if (layer.accelX > -75.0F) {
                        layer.offsetY = -1.0F;
                        layer.accelX += -1.0F;
                     }
                  }
               } else if (b.targetIndex == -1) {
                  // If no target is found, targetIndex stays -1 and the search repeats on the next
                  // update; a found target is marked taken.
                  b.targetIndex = World.targets.findNearest(me.position.x, me.position.z);
                  if (b.targetIndex != -1) {
                     World.targets.taken[b.targetIndex] = 1;
                  }
               } else {
                  float d = world.distanceTo(me, 0.15F, World.targets.getX(b.targetIndex), 0.0F, World.targets.getZ(b.targetIndex));
                  // The distance is also stored on the world for other code to read.
                  world.lastDistance = d;
                  // Reaching a target deactivates it, detaches the state that owns it and counts a
                  // hit; the fourth hit triggers the burst and ends the search.
                  if (d <= 1.0F) {
                     b.hitCount++;
                     World.targets.active[b.targetIndex] = 0;
                     world.detach(0, World.states[World.targets.owners[b.targetIndex]]);
                     if (b.hitCount >= 4) {
                        world.emitBurst(18, 200, 0, 0.4F * GameState2.getScreenWidth(), GameState2.getScreenHeight() * 0.2F, 0.9F, 0.25F, 0.35F);
                        GameScreen.playEffect(14);
                        me.scrollY = 2;
                        b.targetIndex = -2;
                        if (me.layerCount != -1) {
                           World.states[me.layerCount].offsetY = -1.0F;
                        }
                     } else {
                        b.targetIndex = -1;
                        GameScreen.playEffect(15);
                     }
                  } else if (d > 90000.0F) {
                     b.targetIndex = -1;
                  }
               }
               break;
            case 17: {
               int base = me.rootId;
               // After a shot, timer counts 15 updates of recoil. The position is set straight to
               // offsets that shrink by 0.9 per update, for example -0.45 then -0.405 for a shot
               // component of 15, and is put back at (0, 0) when timer reaches 0.
               if (b.timer > 0) {
                  if (--b.timer == 0) {
                     me.position.x = 0.0F;
                     me.position.z = 0.0F;
                  } else {
                     World.offsetX[unitSlot] *= 0.9F;
                     World.offsetZ[unitSlot] *= 0.9F;
                     me.position.x = World.offsetX[unitSlot];
                     me.position.z = World.offsetZ[unitSlot];
                  }
               }

               // Owned by the player: track the player, then fire when the counter reaches 25.
               if (b.owner != -1 && b.owner == world.playerIndex) {
                  int player = world.playerIndex;
                  // The counter cycles down from 270, so tracking happens during the 20 updates
                  // while it is above 250.
                  if (--World.counters[unitSlot] <= 0) {
                     World.counters[unitSlot] = 270;
                  } else if (World.counters[unitSlot] > 250) {
                     float tx;
                     float ty = 0.0F;
                     float tz;
                     if (player >= -1 && player < World.unitCount) {
                        tx = World.states[player].position.x;
                        ty = World.states[player].position.y;
                        tz = World.states[player].position.z;
                     } else {
                        world.clearTarget();
                        tx = 0.0F;
                        tz = 0.0F;
                     }

                     // yaw is wrapped once per update so that turnToward's single correction
                     // stays enough.
                     if (me.yaw >= 360.0F) {
                        me.yaw -= 360.0F;
                     } else if (me.yaw <= -360.0F) {
                        me.yaw += 360.0F;
                     }

                     // The bearing is measured from the base state's position, and with no base
                     // yaw is left unchanged.
                     float turn = base != -1 ? turnToward(World.states[base], b, tx, ty, tz, me.yaw) : 0.0F;
                     me.yaw += turn;
                     if (b.linkedUnit != -1) {
                        World.states[b.linkedUnit].yaw = me.yaw;
                     }
                  }

                  if (World.counters[unitSlot] == 25) {
                     // The shot direction has length 15 along yaw in degrees. For example,
                     // 90° gives shotX 15 and shotZ 0, and it is spawned 15 units ahead of the
                     // base.
                     double rad = (double)(me.yaw * MathUtils.degreesToRadians);
                     float shotX = (float)(Math.sin(rad) * 15.0D);
                     float shotZ = (float)(Math.cos(rad) * 15.0D);
                     if (base != -1) {
                        world.fireShot(1, World.states[base].position.x + shotX * 1.0F, World.states[base].position.y, 1.0F * shotZ + World.states[base].position.z, shotX, shotZ, 0.0F);
                     }

                     b.dropped = 1;
                     b.timer = 15;
                     World.offsetX[unitSlot] = -shotX * 0.03F;
                     World.offsetZ[unitSlot] = -shotZ * 0.03F;
                  }

                  return 1;
               }

               // For units not owned by the player, each 270-update cycle picks a turn direction,
               // sweeps 0.4° per update for the 50 updates with the counter from 250 down to 201
               // (20° in all), and from 100 down may fire on a rare random draw.
               if (--World.counters[unitSlot] <= 0) {
                  World.counters[unitSlot] = 270;
                  if (GameScreen.randomRange(0, 20) < 10) {
                     b.turnDirection = 0;
                  } else {
                     b.turnDirection = 1;
                  }
               } else if (World.counters[unitSlot] > 200 && World.counters[unitSlot] <= 250) {
                  float step = b.turnDirection == 0 ? 0.4F : -0.4F;
                  me.yaw += step;
                  if (b.linkedUnit != -1) {
                     World.states[b.linkedUnit].yaw = me.yaw;
                  }
               } else if (World.counters[unitSlot] <= 100 && GameScreen.randomRange(0, 170) == 3) {
                  double rad = (double)(me.yaw * MathUtils.degreesToRadians);
                  float shotX = (float)(Math.sin(rad) * 15.0D);
                  float shotZ = (float)(Math.cos(rad) * 15.0D);
                  if (base != -1) {
                     world.fireShot(1, World.states[base].position.x + shotX * 1.0F, World.states[base].position.y, 1.0F * shotZ + World.states[base].position.z, shotX, shotZ, 0.0F);
                  }

                  // Firing refills the counter to 270, so this branch fires at most once per
                  // cycle.
                  World.counters[unitSlot] = 270;
                  b.dropped = 1;
                  b.timer = 15;
                  World.offsetX[unitSlot] = -shotX * 0.03F;
                  World.offsetZ[unitSlot] = -shotZ * 0.03F;
               }
               break;
            }
            case 18:
               // The drift offsets decay by 0.9 per update around home; when the counter from
               // spawn runs out, the unit snaps to home and frees the unit in its parent slot.
               World.offsetX[unitSlot] *= 0.9F;
               World.offsetZ[unitSlot] *= 0.9F;
               me.position.x = b.home.x + World.offsetX[unitSlot];
               me.position.z = b.home.z + World.offsetZ[unitSlot];
               if (--World.counters[unitSlot] <= 0) {
                  me.position.x = b.home.x;
                  me.position.z = b.home.z;
                  world.freeUnit(me.parentId);
                  me.parentId = -1;
               }
            }

            return 1;
         }
      } else {
         return -1;
      }
   }
}
