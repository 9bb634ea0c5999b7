/*
 * Keeps a fixed pool of 25 slots as parallel arrays indexed by slot number. acquire claims the
 * lowest free slot, configure stores its box, position, value, owner and kind, and hitTest checks
 * a 2D point against the box. While a countdown runs, each tick call moves a fraction from 0
 * toward 1, and getValue scales the slot's value by it. Out-of-range slots give -1 in every method
 * except isInUse.
 */
package mesh;

public class SlotPool {
   int countdownActive;
   Vec3 origin;
   float ticksRemaining;
   float startTicks;
   // progress of the countdown, scales the values while it runs
   float fraction;
   int activeFlag;
   int selectedSlot = -1;
   float[] values;
   Vec3[] minBounds;
   Vec3[] maxBounds;
   Vec3[] upperBounds;
   Vec3[] lowerBounds;
   int[] hitCounts;
   RenderState[] owners;
   int[] inUse;
   int[] kinds;
   int[] ownerIds;
   int[] flags;
   int activeCount;

   public SlotPool() {
      // 25 is also written as a literal in every range check below, so a size change must update
      // them all.
      int size = 25;
      this.countdownActive = 0;
      this.activeFlag = 0;
      this.origin = new Vec3();
      this.values = new float[size];
      this.minBounds = new Vec3[size];
      this.maxBounds = new Vec3[size];
      this.upperBounds = new Vec3[size];
      this.lowerBounds = new Vec3[size];
      this.hitCounts = new int[size];
      this.owners = new RenderState[size];
      this.inUse = new int[size];
      this.kinds = new int[size];
      this.ownerIds = new int[size];
      this.flags = new int[size];
      int i = 0;

      // Only the four Vec3 arrays are filled here; owners stay null until configure.
      while(i < size) {
         this.lowerBounds[i] = new Vec3();
         this.upperBounds[i] = new Vec3();
         this.minBounds[i] = new Vec3();
         this.maxBounds[i] = new Vec3();
         ++i;
      }

   }

   /**
    * Clears in-use marks and sets owner ids to -1; values, bounds and owners stay as they were.
    */
   public void releaseAll() {
      for(int i = 0; i < 25; ++i) {
         this.inUse[i] = 0;
         this.ownerIds[i] = -1;
         this.activeCount = 0;
      }
   }

   public void startCountdown(int ticks, Vec3 position) {
      // activeFlag is what tick and getValue test; countdownActive is only set here and in
      // stopCountdown.
      this.countdownActive = 2;
      this.activeFlag = 1;
      float start = (float)ticks;
      this.ticksRemaining = start;
      this.startTicks = start;
   }

   public void stopCountdown() {
      this.countdownActive = 0;
      this.activeFlag = 0;
   }

   public void tick() {
      if(this.activeFlag == 1) {
         float remaining = this.ticksRemaining;
         if(remaining > 0.0F) {
            float start = this.startTicks;
            // fraction uses the count before the decrement: a start of 4 gives 0, 0.25, 0.5 and
            // 0.75 over four ticks, then activeFlag clears and getValue returns full values. A
            // start of 0 skips the division and stops at once.
            this.fraction = (start - remaining) / start;
            this.ticksRemaining = remaining - 1.0F;
         }

         if(this.ticksRemaining <= 0.0F) {
            this.activeFlag = 0;
         }
      }
   }

   public float getValue(int slot) {
      if(slot >= 0 && slot < 25) {
         if(this.activeFlag == 1) {
            return this.values[slot] * this.fraction;
         }

         return this.values[slot];
      }

      return -1.0F;
   }

   /**
    * Writes the in-use mark, not values, and leaves activeCount unchanged.
    */
   public int setValue(int slot, int value) {
      if(slot >= 0 && slot < 25) {
         this.inUse[slot] = value;
         return 1;
      }

      return -1;
   }

   /**
    * First fit: returns the lowest free index and counts it in activeCount.
    */
   public int acquire(int ownerId) {
      for(int i = 0; i < 25; ++i) {
         int[] used = this.inUse;
         if(used[i] == 0) {
            this.ownerIds[i] = ownerId;
            used[i] = 1;
            ++this.activeCount;
            return i;
         }
      }

      // no free slot left
      GameScreen.setMode(106);
      return -1;
   }

   /**
    * Copies only x and y of the lower and upper corners, plus all three components of position
    * into minBounds; the slot's in-use mark is not touched.
    */
   public int configure(int slot, RenderState owner, int kind, Vec3 lower, Vec3 upper, Vec3 position, float value) {
      if(slot >= 0 && slot < 25) {
         Vec3[] lowers = this.lowerBounds;
         lowers[slot].x = lower.x;
         lowers[slot].y = lower.y;
         Vec3[] uppers = this.upperBounds;
         uppers[slot].x = upper.x;
         uppers[slot].y = upper.y;
         Vec3[] positions = this.minBounds;
         positions[slot].x = position.x;
         positions[slot].y = position.y;
         positions[slot].z = position.z;
         this.values[slot] = value;
         this.owners[slot] = owner;
         this.kinds[slot] = kind;
         return 1;
      }

      return -1;
   }

   /**
    * No range check here, so an index outside 0..24 throws ArrayIndexOutOfBoundsException.
    */
   public int isInUse(int slot) {
      return this.inUse[slot];
   }

   /**
    * Both edges are inclusive: with lower (0,0) and upper (10,5), point (10,5) gives 1 and
    * (10.1,5) gives -1.
    */
   public int hitTest(int slot, float x, float y) {
      if(slot >= 0 && slot < 25) {
         Vec3[] lowers = this.lowerBounds;
         if(x >= lowers[slot].x && y >= lowers[slot].y) {
            Vec3[] uppers = this.upperBounds;
            if(x <= uppers[slot].x && y <= uppers[slot].y) {
               return 1;
            }
         }
      }

      return -1;
   }
}
