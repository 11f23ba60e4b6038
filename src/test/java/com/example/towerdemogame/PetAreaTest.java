package com.example.towerdemogame;

import static com.example.towerdemogame.HeroProTest.field;
import static com.example.towerdemogame.HeroProTest.saved;
import static com.example.towerdemogame.HeroProTest.tap;
import static com.example.towerdemogame.HeroProTest.toHeroPro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.towerdemogame.game.role.Pet;
import com.example.towerdemogame.game.view.HeroProView;
import com.example.towerdemogame.game.view.PetAreaView;
import com.example.towerdemogame.util.DF.DF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/** The pet area (PetAreaView), entered from the city for 5000 coins. */
@RunWith(RobolectricTestRunner.class)
public class PetAreaTest {

	static List<?> toPetArea(Object... save) throws Exception {
		toHeroPro(save);
		tap(600, 300);		// city
		tap(133, 400);		// pet area
		tap(340, 280);		// pay 5000
		assertTrue(TowerDriver.shown() instanceof PetAreaView);
		return (List<?>) field("petList");
	}

	/** Taps the first wandering pet where it is now. */
	static Pet tapPet(List<?> pets) throws Exception {
		Pet p = (Pet) pets.get(0);
		tap(p.rx + p.roleWidth / 2, p.ry + p.roleHeight / 2);
		return (Pet) pets.get((Integer) field("sid"));
	}

	@Test
	public void viewAndCatchAPetThatTheHeroPageShowsAfterARestart() throws Exception {
		List<?> pets = toPetArea("coin", 5000);
		assertEquals(3, pets.size());
		Pet p = tapPet(pets);
		tap(466, 284);		// view
		assertEquals(true, field("petProshow"));
		tap(466, 284);
		tap(334, 284);		// catch
		assertEquals(2, pets.size());
		assertEquals(1, saved("0pet"));
		assertEquals(p.petJicheng, saved("0jiacheng"));
		tap(400, 280);
		TowerDriver.back();
		TowerDriver.back();
		tap(220, 40);		// the pet page
		assertEquals(1, field("hop"));

		HeroProView.pet = null;	// a restart starts a new process
		toHeroPro();
		tap(220, 40);
		assertEquals(1, field("hop"));
		assertEquals(p.kind, HeroProView.pet.kind);
	}

	@Test
	public void replacingAPetAsksFirst() throws Exception {
		List<?> pets = toPetArea("coin", 5000, "0pet", 1, "0jiacheng", 100);
		tapPet(pets);
		tap(334, 284);		// catch: asks
		assertEquals(true, field("zhuabuShow"));
		tap(466, 284);		// no
		assertEquals(3, pets.size());
		assertEquals(100, saved("0jiacheng"));
		Pet p = tapPet(pets);
		tap(334, 284);
		tap(334, 284);		// yes
		assertEquals(2, pets.size());
		assertEquals(p.petJicheng, saved("0jiacheng"));

		// a pet that wanders up to the hero left in the battle list looks past it for enemies
		p = (Pet) pets.get(0);
		DF.spriteArray.add(HeroProView.hero);
		HeroProView.hero.rx = p.rx;
		HeroProView.hero.ry = p.ry;
		set(p, "keepTime", (double) System.currentTimeMillis());
		set(p, "step", 100);
		TowerDriver.frames(3);
		assertTrue(p.stop);
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}
}
