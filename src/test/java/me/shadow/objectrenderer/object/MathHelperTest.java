package me.shadow.objectrenderer.object;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class MathHelperTest {

    private static final Vector MIN = new Vector(0, 0, 0);
    private static final Vector MAX = new Vector(1, 1, 1);

    @Test
    void triangleInAABB() {
        // A slanted triangle in the plane x - y = 0.5, through the box at (0.75, 0.25, 0.5).
        assertTrue(MathHelper.triangleInAABB(MIN, MAX,
                new Vector(0.75, 0.25, -5), new Vector(5.5, 5, 5), new Vector(-4, -4.5, 5)));
        // The same triangle moved to the plane x - y = 1.5, beside the box's corner.
        assertFalse(MathHelper.triangleInAABB(MIN, MAX,
                new Vector(1.75, 0.25, -5), new Vector(6.5, 5, 5), new Vector(-3, -4.5, 5)));
        // A triangle in the box's middle plane whose long edge passes beside the corner (1, 1).
        assertFalse(MathHelper.triangleInAABB(MIN, MAX,
                new Vector(2, 0.5, 0.5), new Vector(0.5, 2, 0.5), new Vector(2, 2, 0.5)));
        assertFalse(MathHelper.triangleInAABB(MIN, MAX,
                new Vector(10, 10, 10), new Vector(11, 10, 10), new Vector(10, 11, 10)));
    }

    @Test
    void toBlockSnapsToTheCentreOfTheBlock() {
        Vector block = MathHelper.toBlock(new Vector(2.7, -0.2, 5));

        assertEquals(2.5, block.getX());
        assertEquals(-0.5, block.getY());
        assertEquals(5.5, block.getZ());
    }

}
