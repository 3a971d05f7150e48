package com.momchil_atanasov.data.front.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for java-data-front's OBJ parser: a small working parser of Wavefront OBJ text. It
 * reads vertices (v), objects (o, one mesh each) and faces (f, l and p, each one face); faces
 * before any o go into one unnamed object. Normals, texture coordinates, groups and materials are
 * skipped, and a line it cannot read throws an IOException that names the line.
 */
public class OBJParser implements IOBJParser {

    private static final Set<String> SKIPPED = Set.of("vn", "vt", "g", "usemtl", "mtllib", "s");

    @Override
    public OBJModel parse(InputStream input) throws IOException {
        OBJModel model = new OBJModel();
        OBJMesh mesh = null;
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(input, StandardCharsets.UTF_8));
        int lineNumber = 0;
        for (String line; (line = reader.readLine()) != null; ) {
            lineNumber++;
            String[] words = line.trim().split("\\s+");
            String keyword = words[0];
            try {
                if (keyword.equals("v")) {
                    model.getVertices().add(new OBJVertex(Float.parseFloat(words[1]),
                            Float.parseFloat(words[2]), Float.parseFloat(words[3])));
                } else if (keyword.equals("o")) {
                    mesh = addObject(model);
                } else if (keyword.equals("f") || keyword.equals("l") || keyword.equals("p")) {
                    if (mesh == null) {
                        mesh = addObject(model);
                    }
                    OBJFace face = new OBJFace();
                    for (int i = 1; i < words.length; i++) {
                        face.getReferences().add(reference(words[i], model.getVertices()));
                    }
                    mesh.getFaces().add(face);
                } else if (!keyword.isEmpty() && !keyword.startsWith("#")
                        && !SKIPPED.contains(keyword)) {
                    throw new IllegalArgumentException("unknown statement");
                }
            } catch (RuntimeException e) {
                throw new IOException("Cannot read OBJ line " + lineNumber + ": " + line, e);
            }
        }
        return model;
    }

    private static OBJMesh addObject(OBJModel model) {
        OBJObject object = new OBJObject();
        model.getObjects().add(object);
        return object.getMeshes().get(0);
    }

    /**
     * Reads i, i/t, i//n or i/t/n, where i is a 1-based index of a vertex read before.
     */
    private static OBJDataReference reference(String word, List<OBJVertex> vertices) {
        int index = Integer.parseInt(word.split("/")[0]);
        if (index < 1 || index > vertices.size()) {
            throw new IllegalArgumentException("no vertex " + index);
        }
        return new OBJDataReference(index - 1);
    }

}
