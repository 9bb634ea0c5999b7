/*
 * Holds 20 target points on the XZ plane. fill scatters them at random within given bounds and
 * marks all of them active and untaken. findNearest claims the closest free one and marks it
 * taken, and getX/getZ read coordinates back.
 */
package mesh;

public class TargetPool {
   public final int slotSize = 4;
   public final int capacity = 20;
   public Vec3[] points = new Vec3[20];
   int[] active = new int[20];
   int[] taken = new int[20];
   int[] owners = new int[20];

   TargetPool() {
      for(int i = 0; i < this.capacity; ++i) {
         this.points[i] = new Vec3();
      }

   }

   int findNearest(float x, float z) {
      int found = 0;
      int nearest = 0;
      // Squared distances; any result above 1e6 (1000 units) is rejected, so a point at dx 600, dz
      // 800 (exactly 1e6) is still accepted.
      float bestDistance = 2.5E7F;

      for(int i = 0; i < this.capacity; ++i) {
         if(this.active[i] == 1 && this.taken[i] == 0) {
            Vec3[] targets = this.points;
            float dx = x - targets[i].x;
            float dz = z - targets[i].z;
            float distance = dx * dx + dz * dz;
            if(distance < bestDistance) {
               nearest = i;
               bestDistance = distance;
               found = 1;
            }
         }
      }

      // When no point is free, bestDistance stays 2.5e7 and this returns -1.
      if(bestDistance > 1000000.0F) {
         return -1;
      }

      if(found == 1) {
         // Marking it taken makes repeated calls return distinct indices until fill resets them.
         this.taken[nearest] = 1;
         return nearest;
      }

      return -1;
   }

   float getX(int index) {
      float x;
      // Out-of-range indices, including -1 from findNearest, read as 0.
      if(index >= 0 && this.capacity > index) {
         x = this.points[index].x;
      } else {
         x = 0.0F;
      }

      return x;
   }

   float getZ(int index) {
      float y;
      if(index >= 0 && this.capacity > index) {
         y = this.points[index].z;
      } else {
         y = 0.0F;
      }

      return y;
   }

   void fill(int kind, int minX, int maxX, int minZ, int maxZ, float height) {
      for(int i = 0; i < this.capacity; ++i) {
         // All 20 points are overwritten and freed, with y set to the given height.
         this.points[i].x = GameScreen.randomRange(minX, maxX);
         Vec3[] targets = this.points;
         targets[i].y = height;
         targets[i].z = GameScreen.randomRange(minZ, maxZ);
         this.active[i] = 1;
         this.taken[i] = 0;
      }

   }
}
