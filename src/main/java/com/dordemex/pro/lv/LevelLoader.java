package com.dordemex.pro.lv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;

/*
 * Represents an object which loads static levels from the internal files.
 */
public class LevelLoader {
  private final Json json;

  public LevelLoader() {
    json = new Json();
  }

  private FileHandle levelFile(BoardSize size) {
    // A size with key "one" reads levels/one.txt from the internal files.
    String path = "levels/" + size.getKey() + ".txt";

    return Gdx.files.internal(path);
  }

  /**
   * @return the specific line from the level file.
   * @param file the handle for the level file
   * @param line the line number, starting at 1
   */
  private String readLine(FileHandle file, int line) {
    // Each call opens a new reader and reads from the top, so later lines cost more.
    BufferedReader reader = file.reader(1024);

    for (int currentLine = 1; ; currentLine++) {

      try {
        String contents = reader.readLine();

        // Returns null when the file has fewer lines than requested.
        if (contents == null) {
          StreamUtils.closeQuietly(reader);
          return null;
        }

        if (currentLine == line) {
          StreamUtils.closeQuietly(reader);
          return contents;
        }

      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Level n is line n of the file, with one JSON level per line.
   */
  public Lv load(BoardSize size, int number) {
    FileHandle file = levelFile(size);
    String levelData = readLine(file, number);

    return json.fromJson(Lv.class, levelData);
  }
}
