/*
 * A farm unit that either follows its owner pet or, while seeking food, walks to thrown food of
 * its own group and eats it when close. A pet whose ownerId equals its own id stays put instead of
 * following. updateFlag turns seeking on, act picks a destination, and eatNearby eats food and
 * resets satiety.
 */
package unnamed;

public class Pet extends FarmUnit {
	public int ownerId;
	public byte group;
	
	public Pet(int id, byte group) {
		super(0, 0, id, group);
		this.group = group;
		// Starts at 0, so a pet with id 0 is treated as its own owner.
		ownerId = 0;
	}
	
	public void update()
	{
		super.update();
	}
	
	public final void regenerate() {
		super.regenerate();
		// A pet that is its own owner and not seeking food is capped at 150 energy.
		if(!seekingFood && id == ownerId && energy > 150)
			energy = 150;
	}
	
	public Target pickRandomTarget()
	{
		return (Target)LandScreen.thrownFood[group].elementAt(MathUtil.random(LandScreen.thrownFood[group].size()));
	}
	public final void act() {
		PositionedActor targetActor = null;
		if(!seekingFood && ownerId == id) {
			stopMoving();
			return;
		}
		
		Point target = new Point();
		// While seeking food, the pet heads for a random target in its group and switches to state 2.
		if(seekingFood && LandScreen.thrownFood[group].size() > 0)
		{
			if((targetActor = pickRandomTarget()) != null)
			{
				target.x = targetActor.x;
				target.y = targetActor.y;
				state = 2;
				moveTarget = target;
				return;
			}
			else 
			{
				stopMoving();
				return;
			}
		}

		// otherwise head for the owner
		int size = Level.units.size();
		for(int i = 0; i < size; ++i) {
			Constants owner;
			// Looks up the owner among Level's units; if none matches, target keeps its default
			// Point.
			if((owner = (Constants)Level.units.elementAt(i)) instanceof Pet && owner.id == ownerId) {
				target = new Point(owner.x, owner.y);
				break;
			}
		}
		
		// Group 1 moves from any position; other groups move only from a walkable one.
		if(group == 1 || Level.isWalkable(x, y))
		{
			onMove(target);		
		}
		else 
		{
			stopMoving();
		}
	}
	
	public void onMove(Point target)
	{
		
	}
	
	public final void eatNearby() {
		int nTargets = LandScreen.thrownFood[group].size();
		PositionedActor targetActor = null;
		if(hungry && seekingFood && nTargets > 0) {
			for(int i = 0; i < nTargets; ++i) {
				targetActor = (PositionedActor)LandScreen.thrownFood[group].elementAt(i);
				// Food counts as reached within 2 on both axes, and only the first such item is
				// eaten.
				if(MathUtil.abs(targetActor.x - x) <= 2 && MathUtil.abs(targetActor.y - y) <= 2) {
					LandScreen.thrownFood[group].removeElement(targetActor);
					Level.effects.removeElement(targetActor);
					hungry = false;
					seekingFood = false;
					state = 1;
					LandScreen.resetSelection();
					LandScreen.onTargetCollected(((Target)targetActor).itemId, id);
					break;
				}
			}
		}
		super.eatNearby();
		// Self-owned pets get 100; others lose their group number times a random amount, e.g.
		// group 2 with random 30 gives 40.
		satiety = 100 - (ownerId != id?(group*MathUtil.random(70)):0);
	}
	
	public final void updateFlag() {
		if(LandScreen.thrownFood[group].size() == 0) {
			seekingFood = false;
			return;
		} else if (hungry  && !seekingFood) {
			seekingFood = true;
			return;
		}
    }
}
