/*
 * Pairs a parsed OBJ model with what is needed to draw it: the buffer a builder derives from it, a
 * base location, a scale and a renderer. Callers chain the setters, call build to fill the buffer,
 * then call render, which hands the whole mesh to the renderer, so setRenderer has to come before
 * render. Scale and location are only stored here, for builders and renderers to read.
 */
package me.shadow.objectrenderer;

import com.momchil_atanasov.data.front.parser.IOBJParser;
import com.momchil_atanasov.data.front.parser.OBJModel;
import com.momchil_atanasov.data.front.parser.OBJParser;

import java.io.IOException;
import java.io.InputStream;

import me.shadow.objectrenderer.object.IBufferBuilder;
import me.shadow.objectrenderer.object.ObjectBuffer;
import me.shadow.objectrenderer.renderer.IRenderer;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class BaseMesh {

    private OBJModel model;
    private ObjectBuffer objectBuffer;

    private Location baseLocation;
    private Vector scale;

    private IRenderer renderer;

    public BaseMesh(InputStream input) {
        IOBJParser parser = new OBJParser();
        try {
            this.model = parser.parse(input);
        } catch (IOException e) {
            e.printStackTrace();
            ObjectRenderer.instance.getLogger().info("Failed to load model!");
        }
    }

    public BaseMesh(OBJModel model) {
        this.model = model;
    }

    public OBJModel getOBJModel() {
        return this.model;
    }

    public ObjectBuffer getObjectBuffer() {
        return this.objectBuffer;
    }

    /**
     * Dirty only until build has stored a buffer.
     */
    public boolean isDirty() {
        if (this.objectBuffer == null) {
            return true;
        }

        return false;
    }

    public Location getBaseLocation() {
        return this.baseLocation;
    }

    public BaseMesh setBaseLocation(Location location) {
        this.baseLocation = location;
        return this;
    }

    public Vector getScale() {
        return this.scale;
    }

    public BaseMesh setScale(Vector vector) {
        this.scale = vector;
        return this;
    }

    public BaseMesh build(IBufferBuilder builder) {
        this.objectBuffer = builder.fromMesh(this);

        return this;
    }

    public BaseMesh setRenderer(IRenderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public IRenderer getRenderer() {
        return this.renderer;
    }

    public void render() {
        this.renderer.renderMesh(this);
    }

}
